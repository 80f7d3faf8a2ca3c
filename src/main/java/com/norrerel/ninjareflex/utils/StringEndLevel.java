/*
 * Holds the lines shown when a level is failed and returns one of them at random.
 */
package com.norrerel.ninjareflex.utils;

import java.util.Random;

public class StringEndLevel {  // tableau des string de failure de niveaux


    /**
     * Entries may contain \n to split the text over two lines. Entries can be added or removed
     * freely, since the pick uses the array length.
     */
    public static String[] looseString = {"Error 404 Skill not found !","noooooob","noob noob","double noob","pentakill !!",
            "hahahahahahahaha","looooser","you are so bad !","go to bed","Monsstterrr Killl",
            "Head Shot","you should go back to facebook","don't blame the game\n blame yourself","#NoSkillForever","#Looser",
            ".... again ","You make a video ?\n 'epic fail compilation !'","ouuuuuuchhh","im a noob and i know it !!",
            "the force is against you","pro tips :\n tap to jump","pro tips :\n jump for dodge blocks","pro tips : \n stop play","oooooooohhh",
            "lol you loose ...","ha ha ha ha ha ha ha ha ha","It's not candy crush","you can do it !",
            " Brace yourself :\n   rage incoming","Brace yourself\nblocks are coming","to die or not to die","www.buy-skill.com","you mad ??",
            "#ripNinja","jump You Should", "oooh what happend ?","Oops i think you loose !","take a pause",
            "ninja level : snail","you drunk ?","Let real ninja finish this game","rage level : master", "try again",
            "turtle reflex","stop sleep","#ripSkill","nice reflex ...","nope ..",
            "not this time","insert coin","bam !! ","train train","Your league : 'wood"
    };

    public static String envoieStringLoose() {
        // Creates a new Random on each call; nextInt(length) gives 0 to length - 1, so every entry
        // can be chosen and none is out of bounds.
        Random rd = new Random();
        int n = rd.nextInt(looseString.length);
        return looseString[n];
    }


}
