/*
 * Tracks which of 30 levels are finished, plus the state for a rating prompt, in private
 * SharedPreferences. Each level index i has its own file and boolean key, both named by the
 * number. loadLevelFinish copies these into memory and counts them, marqueLevelFinish stores new
 * completions, and testLevelFinish reads the cache. Building an instance also loads the rating
 * state and stores the launch count plus one.
 */
package com.norrerel.ninjareflex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norrerel.ninjareflex.MainActivity;

public class GestionLevelFinish {


    private SharedPreferences[]         lesSharedPreferences;
    private SharedPreferences.Editor[]  lesEditors;

    private SharedPreferences.Editor           rateEditor, nbUtilisationEditor;

    private boolean[]                   lesfinish;
    private String[]                    lesLevels;

    private int                         nombreLevels;
    /**
     * Raised by loadLevelFinish for each stored finish and by marqueLevelFinish for each new one.
     */
    public int                          nombreLevelFinishTotal  = 0;

    boolean                       rate;
    int                           nbUtilisation;
    private SharedPreferences           rateSharedPreference,nbUtilisationSharedPreference;

    private MainActivity                activity;

    public void loadRatePreference() {
        rateSharedPreference  =   activity.getSharedPreferences("rate",Context.MODE_PRIVATE);
        rate            =    rateSharedPreference.getBoolean("rate",false);

        nbUtilisationSharedPreference  =   activity.getSharedPreferences("nbUtilisation",Context.MODE_PRIVATE);
        // Defaults to 1 when no launch has been stored.
        nbUtilisation            =     nbUtilisationSharedPreference.getInt("nbUtilisation",1);
    }

    public void sceneRateDisplayOk() {

        rateSharedPreference  =   activity.getSharedPreferences("rate",Context.MODE_PRIVATE);
        rateEditor            =   rateSharedPreference.edit();
        rateEditor.putBoolean("rate",true);
        rateEditor.commit();
        rate = true;

    }

    public boolean rateSceneDisplay() {
        // The prompt is due when it has not been accepted and the loaded count is at least 4; the
        // first launch reads 1 and stores 2, so this is the fourth launch.
        return !rate &&  nbUtilisation >= 4;
    }

    public void newUtilisation() {
        nbUtilisationSharedPreference  =   activity.getSharedPreferences("nbUtilisation",Context.MODE_PRIVATE);
        nbUtilisationEditor            =   nbUtilisationSharedPreference.edit();
        // Stores the loaded count plus one but leaves the field unchanged, so rateSceneDisplay
        // keeps using the value read at startup.
        nbUtilisationEditor.putInt("nbUtilisation",nbUtilisation + 1);
        nbUtilisationEditor.commit();

    }


    public GestionLevelFinish(MainActivity activity) {

        this.activity = activity;

        nombreLevels         = 30;      // nombre de levels à changer avec le nombre de levels

        lesLevels            = new String[nombreLevels];
        for (int i = 0 ; i < nombreLevels ; i++) {
            lesLevels[i]     =   Integer.toString(i);
        }

        //SharedPreference pour gerer quels sont les niveaux d'ores et déja terminés
        lesfinish            =   new boolean[nombreLevels];
        lesSharedPreferences =   new SharedPreferences[nombreLevels];
        lesEditors           =   new SharedPreferences.Editor[nombreLevels];

        // Loading must come first so that newUtilisation adds to the stored count rather than to
        // the field's default 0.
        loadRatePreference(); // Gestion du popup de notation
        newUtilisation();
    }

    public void loadLevelFinish() {

        for (int i = 0 ; i < lesLevels.length; i++) {
            lesSharedPreferences[i]     =   activity.getSharedPreferences(lesLevels[i],Context.MODE_PRIVATE);
            lesfinish[i]            =    lesSharedPreferences[i].getBoolean(lesLevels[i],false);
        }

        for (int i = 0; i < lesfinish.length; i++) {
            if ( lesfinish[i] ) {
               nombreLevelFinishTotal ++;
            }
        }


    }


    public void marqueLevelFinish(int numLevel) {

        // Level numbers are 1-based here while testLevelFinish takes a 0-based index: level 1 uses
        // file and key "0".
        int numeroLevel = numLevel - 1;

        lesSharedPreferences[numeroLevel]       =   activity.getSharedPreferences(lesLevels[numeroLevel],Context.MODE_PRIVATE);
        lesfinish[numeroLevel]                  =    lesSharedPreferences[numeroLevel].getBoolean(lesLevels[numeroLevel],false);

        // Re-reading the stored flag first means a level finished again neither raises the count
        // nor rewrites the file.
        if (!lesfinish[numeroLevel]) {
            nombreLevelFinishTotal++;
            lesSharedPreferences[numeroLevel]       =   activity.getSharedPreferences(lesLevels[numeroLevel],Context.MODE_PRIVATE);
            lesEditors[numeroLevel]                 =   lesSharedPreferences[numeroLevel].edit();
            lesEditors[numeroLevel].putBoolean(lesLevels[numeroLevel],true);
            lesEditors[numeroLevel].commit();
            lesfinish[numeroLevel] = true;
        }

    }

    public boolean testLevelFinish(int i) {
        // Reads only the in-memory cache, which stays false until loadLevelFinish or
        // marqueLevelFinish fills it.
        return lesfinish[i];
    }

}
