/*
 * Keeps the chosen character, coin balance and bought characters across launches in private
 * SharedPreferences, with each value in its own file under a key of the same name. Every write
 * calls commit, so it is stored synchronously before the method returns. loadPlayerBuy must run
 * before enregistreAchat, because it builds the name and preference arrays that enregistreAchat
 * indexes.
 */
package com.norrerel.ninjareflex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norrerel.ninjareflex.MainActivity;

public class GestionAchatPlayer {

    private int                         persoCourant,nombrePersonnage,money;
    private String[]                    lesCharacters;

    private SharedPreferences           persoCourantsharedPreference;
    private SharedPreferences.Editor    persoCourantEditor , moneyEditor;

    private SharedPreferences           moneysharedPreference;
    private SharedPreferences[]         lesSharedPreferences;
    private SharedPreferences.Editor[]  lesEditors;

    private boolean[]                   lesPersonnages;


    private MainActivity activity;


    public GestionAchatPlayer(MainActivity activity) {

        this.activity = activity;
        // Sets the length of the arrays that loadPlayerBuy builds, so purchases can be recorded
        // only for indexes 0 to 9.
        nombrePersonnage     = 10;  // nombre de persos à changer avec le nombre de perso totale

    }

    public int recupPersoCourant() {

        persoCourantsharedPreference = activity.getSharedPreferences("persoCourant",Context.MODE_PRIVATE);
        // Returns 1 when no character has been saved yet.
        persoCourant                 = persoCourantsharedPreference.getInt("persoCourant",1);

        return persoCourant;

    }

    public void enregistrePersoCourant(int numPerso) {

        persoCourantsharedPreference  =   activity.getSharedPreferences("persoCourant",Context.MODE_PRIVATE);
        persoCourantEditor            =   persoCourantsharedPreference.edit();
        persoCourantEditor.putInt("persoCourant",numPerso);
        persoCourantEditor.commit();

    }

    public int recupereMoney() {

        moneysharedPreference  =   activity.getSharedPreferences("money",Context.MODE_PRIVATE);
        // A missing balance reads as 0.
        money                  =   moneysharedPreference.getInt("money",0);

        return money;

    }

    public void envoieMoney(int newMoney) {

        moneysharedPreference  =   activity.getSharedPreferences("money",Context.MODE_PRIVATE);
        moneyEditor            =   moneysharedPreference.edit();
        // Overwrites the stored total, so callers pass the new balance rather than an amount to
        // add.
        moneyEditor.putInt("money",newMoney);
        moneyEditor.commit();

    }


    /**
     * Each character i is read from a preference file and key both named "perso" and i, apart
     * from the level files, defaulting to not bought.
     */
    public boolean[] loadPlayerBuy() {

        // Builds fresh arrays on every call; enregistreAchat does not update the returned array,
        // so call this again to see a new purchase.
        lesPersonnages                  = new boolean[nombrePersonnage];
        lesCharacters                   = new String[nombrePersonnage];

        for (int i = 0 ; i < nombrePersonnage  ; i++) {
            lesCharacters[i]     =   "perso" + i;
        }
        lesSharedPreferences          =  new SharedPreferences[nombrePersonnage];
        lesEditors                    =  new SharedPreferences.Editor[nombrePersonnage];

        for (int i = 0 ; i < lesCharacters.length; i++) {
            lesSharedPreferences[i]     =   activity.getSharedPreferences(lesCharacters[i],Context.MODE_PRIVATE);
            lesPersonnages[i]           =   lesSharedPreferences[i].getBoolean(lesCharacters[i],false);
        }

        return lesPersonnages;

    }

    public void enregistreAchat(int numPerso) {

        // Character numbers start at 2 here: numPerso 3 maps to index 1 and writes key "perso1" in
        // file "perso1". Numbers outside 2 to 11 fall outside the arrays.
        int decalage = numPerso - 2;

        lesSharedPreferences[decalage]      =   activity.getSharedPreferences(lesCharacters[decalage],Context.MODE_PRIVATE);
        lesEditors[decalage]                =   lesSharedPreferences[decalage].edit();
        lesEditors[decalage].putBoolean(lesCharacters[decalage],true);
        lesEditors[decalage].commit();

    }





}
