/*
 * Static helpers used by the screens: reading an asset file as text, turning a JSON array of
 * questions into QuestionObj items, sending an analytics event under the fixed AppConstants
 * category, and selecting a spinner item by its value.
 */
package com.vd.englishgrammer.utils;

import android.content.res.AssetManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vd.englishgrammer.dto.AppConstants;
import com.vd.englishgrammer.dto.QuestionObj;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class AppUtils {
    /**
     * Reads the whole asset as UTF-8 in chunks of 1024 characters. An IOException is swallowed, so
     * a missing file returns an empty string and a failure mid-read returns the text read so far.
     * The finally block closes the reader in both cases.
     */
    public static String readFileData(AssetManager assetManager, String fileName) {
        BufferedReader inputReader = null;
        StringBuilder sb = new StringBuilder();
        try {
            inputReader = new BufferedReader(new InputStreamReader(assetManager.open(fileName), "UTF-8"));
            char[] buffer = new char[1024];
            int numRead;
            while ((numRead = inputReader.read(buffer)) != -1) {
                sb.append(buffer, 0, numRead);
            }
        } catch (IOException e) {
        } finally {
            if (inputReader != null) {
                try {
                    inputReader.close();
                } catch (IOException e) {
                }
            }
        }
        return sb.toString();
    }

    /**
     * Each element must be an object with ques, A, B, C, D and corr string fields. A missing key
     * makes Gson's get return null, and the following getAsString call throws. Every QuestionObj
     * gets id 0, the list keeps array order, and an empty array gives an empty list.
     */
    public static ArrayList<QuestionObj> getQuesObjForParticularTest(
            JsonArray mulChoiceOptions) {

        ArrayList<QuestionObj> quesLst = new ArrayList<QuestionObj>();
        for (int i = 0; i < mulChoiceOptions.size(); i++) {
            String ques = ((JsonObject) mulChoiceOptions.get(i)).get("ques").getAsString();
            String optionA = ((JsonObject) mulChoiceOptions.get(i)).get("A").getAsString();
            String optionB = ((JsonObject) mulChoiceOptions.get(i)).get("B").getAsString();
            String optionC = ((JsonObject) mulChoiceOptions.get(i)).get("C").getAsString();
            String optionD = ((JsonObject) mulChoiceOptions.get(i)).get("D").getAsString();
            String correctAnswer = ((JsonObject) mulChoiceOptions.get(i)).get("corr").getAsString();

            QuestionObj obj = new QuestionObj(0, ques, optionA, optionB, optionC, optionD, correctAnswer);
            quesLst.add(obj);
        }

        return quesLst;
    }

    public static void track_GA_EVENT(Tracker mTracker, String action, String optLabel){
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(AppConstants.GA_CATEGORY)
                .setAction(action)
                .setLabel(optLabel)
                .build());
    }

    /**
     * Finds the value's index with the adapter's getPosition, which compares items by equals, and
     * then selects that index. The spinner's adapter must be an ArrayAdapter or the cast throws.
     */
    public static void setSpinner(Spinner spinner, String value){
        ArrayAdapter myAdap = (ArrayAdapter) spinner.getAdapter();
        int spinnerPosition = myAdap.getPosition(value);
        spinner.setSelection(spinnerPosition);
    }
}
