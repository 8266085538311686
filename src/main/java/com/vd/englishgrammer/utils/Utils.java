/*
 * General helpers plus shared static state for ads and menus. The network and toast helpers wrap
 * platform services. shareIt logs an analytics event and opens a share chooser, while getShareStr
 * and getTextStr build shared or displayed text from JSON. The ad lists start from the hard-coded
 * defaults in the static block, and initializeAdsObjects replaces them when ad JSON is supplied.
 * getRandomHouseAd picks from a list with getRandomNoBetweenBothInclusive, so repeated entries act
 * as weights. showAdOnNextPrev counts navigation clicks in LiveObjects and shows the interstitial
 * held by MainScreenActivity once a threshold is passed.
 */
package com.vd.englishgrammer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.Spanned;
import android.widget.Toast;

import com.google.android.gms.analytics.Tracker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vd.englishgrammer.activity.MainScreenActivity;
import com.vd.englishgrammer.dto.AppConstants;
import com.vd.englishgrammer.dto.LinkObj;
import com.vd.englishgrammer.dto.LiveObjects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Utils {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and the null check turns
        // that case into false.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Tracks the event with position as the action and action as the label, then opens the
     * chooser. The chooser offers every app that accepts plain text with a subject and body.
     */
    public static void shareIt(Activity act, Tracker mTracker, String position, String action, String subjectHead, String inputStr, String shareLabel) {

        AppUtils.track_GA_EVENT(mTracker, position, action);
        Intent sendIntent = new Intent();

        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subjectHead);
        sendIntent.putExtra(Intent.EXTRA_TEXT, inputStr);
        act.startActivity(Intent.createChooser(sendIntent, shareLabel));

    }

    /**
     * Builds share text from entries with stype, sdsc, swds and anwds fields. An empty array
     * returns only the placeholder line. Items are numbered only when there are two or more, and
     * the answer block appears only when anwds is not blank. For two items the result is the
     * header, "1. ..." and its details, a dashed separator, "2. ..." and its details, then the
     * footer.
     */
    public static String getShareStr(String textLabel, JsonArray jsonArray, String answerLabel, String wordsLabel) {
        StringBuilder output = new StringBuilder();
        if(jsonArray != null && jsonArray.size() == 0){
            return "* Available in Pro Version *";
        }
        output.append(textLabel +"\n\n");
        for (int i = 0; i < jsonArray.size(); i++) {

            // Each element must be an object. A missing field makes get return null, and the
            // getAsString call on it throws.
            JsonObject object = jsonArray.get(i).getAsJsonObject();

            if(jsonArray.size() != 1){
                output.append(i+1);
                output.append(". ");
            }

            output.append(object.get("stype").getAsString());
            output.append("\n");
            output.append(object.get("sdsc").getAsString());
            output.append("\n\n");
            output.append(wordsLabel);
            output.append("\n\n");
            output.append(object.get("swds").getAsString());
            output.append("\n\n\n");

            if(!object.get("anwds").getAsString().trim().isEmpty()){
                output.append(answerLabel);
                output.append("\n\n");
                output.append(object.get("anwds").getAsString());
                output.append("\n\n");
            }

            // The separator goes between items only, never after the last one, so a single item
            // has none.
            if(i != jsonArray.size() -1 )    output.append("--------------------------------------------------------\n\n");
        }
        // The footer is appended after the items whenever the array is non-empty.
        output.append("======\n");
        output.append("Shared via Offline Thesaurus Dictionary 3 in 1\n");
        output.append("https://play.google.com/store/apps/details?id=com.vd.offlinethesaurus");
        return output.toString();
    }

    /**
     * Joins the string events into HTML under a bold heading, with a blank line after each event,
     * and renders the result with Html.fromHtml.
     */
    public static Spanned getTextStr(JsonArray jsonArray) {
        StringBuilder input = new StringBuilder();
        input.append("<strong>Events </strong><br/><br/>");
        for (int i = 0; i < jsonArray.size(); i++) {

            String event = jsonArray.get(i).getAsString();
            // Removes every group of digits in square brackets, so "Battle fought[12] in spring"
            // becomes "Battle fought in spring".
            event = event.replaceAll("\\[\\d+\\]", "");
            input.append(event);
            input.append("<br/><br/>");
        }
        return Html.fromHtml(input.toString());
    }

    /**
     * Scales Math.random() by higherNo + 1, clamps the result into the range from lowerNo to
     * higherNo, then truncates it. For 0 and 4, the raw value lies in [0, 5), so truncation
     * reaches each of 0 to 4. For 2 and 4, a raw value of 1.3 is raised to 2. For 0 and 0, the raw
     * value lies in [0, 1) and the result is always 0.
     */
    public static int getRandomNoBetweenBothInclusive(int lowerNo, int higherNo) {
        double randomNo = Math.random() * (higherNo + 1);
        if (randomNo > higherNo) randomNo = higherNo;
        else if (randomNo < lowerNo) randomNo = lowerNo;
        return (int) randomNo;
    }

    /**
     * Default ad lists, used until initializeAdsObjects replaces them. Each entry is a label and a
     * store link. An entry added several times is proportionally more likely to be picked by
     * getRandomHouseAd.
     */
    public static ArrayList<LinkObj> bigAds = new ArrayList<LinkObj>();
    public static ArrayList<LinkObj> house1Ads = new ArrayList<LinkObj>();
    public static ArrayList<LinkObj> house2Ads = new ArrayList<LinkObj>();
    public static ArrayList<LinkObj> house3Ads = new ArrayList<LinkObj>();

    static {
        bigAds.add(new LinkObj("* Get Idioms, Phrases & Proverbs Offline Dictionary", "https://play.google.com/store/apps/details?id=com.vd.idiomphrases"));
        bigAds.add(new LinkObj("* Get Idioms, Phrases & Proverbs Offline Dictionary", "https://play.google.com/store/apps/details?id=com.vd.idiomphrases"));
        bigAds.add(new LinkObj("* Get Offline Hindi English Dictionary (4 in 1 )", "https://play.google.com/store/apps/details?id=com.vd.english_hindi_dictionary"));
        bigAds.add(new LinkObj("* Get Offline English-French-English Dictionary (4 in 1 )", "https://play.google.com/store/apps/details?id=com.vd.englishfrenchdictionary"));
        bigAds.add(new LinkObj("* Get Offline English-Spanish-English Dictionary (4 in 1 )", "https://play.google.com/store/apps/details?id=com.vd.englishspanishdictionary"));
        bigAds.add(new LinkObj("* World Gk in 25 Languages", "https://play.google.com/store/apps/details?id=com.vd.worldgeneralknowledge"));
        bigAds.add(new LinkObj("* World Gk in 25 Languages", "https://play.google.com/store/apps/details?id=com.vd.worldgeneralknowledge"));
        bigAds.add(new LinkObj("* Get GRE, GMAT, SAT, TOEFL wordList with Meanings and Usage ", "https://play.google.com/store/apps/details?id=com.vd.gregmatwordlist"));
        bigAds.add(new LinkObj("* Get GRE, GMAT, SAT, TOEFL wordList with Meanings and Usage ", "https://play.google.com/store/apps/details?id=com.vd.gregmatwordlist"));
        bigAds.add(new LinkObj("* Get GRE, GMAT, SAT, TOEFL wordList with Meanings and Usage ", "https://play.google.com/store/apps/details?id=com.vd.gregmatwordlist"));



        house1Ads.add(new LinkObj("English Vocabulary App(5000+ ques)", "https://play.google.com/store/apps/details?id=com.vd.englishvocabularytests"));
        house1Ads.add(new LinkObj("Complete Maths Formulae", "https://play.google.com/store/apps/details?id=com.vd.mathsformulafree"));
        house1Ads.add(new LinkObj("Crack GRE,GMAT,SAT,TOEFL Wordlist", "https://play.google.com/store/apps/details?id=com.vd.gregmatwordlist"));
        house1Ads.add(new LinkObj("Crack GRE,GMAT,SAT,TOEFL Wordlist", "https://play.google.com/store/apps/details?id=com.vd.gregmatwordlist"));

        house2Ads.add(new LinkObj("Thesaurus Puzzle Game in 25 Languages", "https://play.google.com/store/apps/details?id=com.appsindemand.thesauruscrosswordpuzzle"));
        house2Ads.add(new LinkObj("Get Free 3 in 1 Thesaurus Dictionary", "https://play.google.com/store/apps/details?id=com.vd.offlinethesaurus"));
        house2Ads.add(new LinkObj("Get Free 3 in 1 Thesaurus Dictionary", "https://play.google.com/store/apps/details?id=com.vd.offlinethesaurus"));


        house3Ads.add(new LinkObj("World GK in 25 Languages", "https://play.google.com/store/apps/details?id=com.vd.worldgeneralknowledge"));
        house3Ads.add(new LinkObj("World GK in 25 Languages", "https://play.google.com/store/apps/details?id=com.vd.worldgeneralknowledge"));
        house3Ads.add(new LinkObj("Idioms,Phrases Offline Dictionary(4 in 1 )", "https://play.google.com/store/apps/details?id=com.vd.idiomphrases"));
        house3Ads.add(new LinkObj("Idioms,Phrases Offline Dictionary(4 in 1 )", "https://play.google.com/store/apps/details?id=com.vd.idiomphrases"));

        //House3 Ads
        house3Ads.add(new LinkObj("Other Hit Apps", "https://play.google.com/store/apps/developer?id=ExampleDeveloper"));


    }

    /**
     * Each menu entry pairs a display label with the path of a JSON asset under history/.
     */
    public static ArrayList<LinkObj> mainMenu = new ArrayList<LinkObj>();
    public static Map<String, ArrayList<LinkObj>> subMenuLst = new HashMap<String, ArrayList<LinkObj>>();

    static {
        mainMenu.add(new LinkObj("Ancient History (Before 800 B.C)", "history/history-before800-b-c.json"));
        mainMenu.add(new LinkObj("Ancient World (Before 0 B.C)", "history/ancient-world-before-0-b-c.json"));
        mainMenu.add(new LinkObj("Ancient World (0-500 A.D)", "history/ancient-world-0-500-a-d.json"));
        mainMenu.add(new LinkObj("Medieval World (500-1000 A.D)", "history/medieval-world-500-1000-a-d.json"));
        mainMenu.add(new LinkObj("Medieval World (1000-1600 A.D)", "history/medieval-world-1000-1600-a-d.json"));
        mainMenu.add(new LinkObj("Enlightened World (1600-1800 A.D)", "history/enlightened-world-1600-1800-a-d.json"));
        mainMenu.add(new LinkObj("19th Century (1800-1900 A.D)", "history/19th-century-1800-1900-a-d.json"));
        mainMenu.add(new LinkObj("Modern World (1900-till date)", "history/modern-world-1900--till-date.json"));
    }

    public static MemoryCache memoryCache = new MemoryCache();

    /**
     * Expects an object with big, small and multi keys, where multi holds arrays under "1", "2"
     * and "3". A missing key throws before any list is replaced, so the defaults survive. The
     * lists are reassigned, not cleared, so code still holding an old list reference keeps the old
     * entries.
     */
    public static void initializeAdsObjects(String data) {
        JsonParser parser = new JsonParser();
        JsonObject obj = (JsonObject) parser.parse(data);
        JsonArray bigAdArr = obj.get("big").getAsJsonArray();
        JsonArray smallAdArr = obj.get("small").getAsJsonArray();

        //Multi Ads Array
        JsonObject multiAdObj = obj.get("multi").getAsJsonObject();
        JsonArray house1AdArr = multiAdObj.get("1").getAsJsonArray();
        JsonArray house2AdArr = multiAdObj.get("2").getAsJsonArray();
        JsonArray house3AdArr = multiAdObj.get("3").getAsJsonArray();

        // Each list is swapped in separately. An exception while converting a later array
        // therefore leaves the earlier lists already replaced.
        bigAds = getLstFromObj(bigAdArr);
        house1Ads = getLstFromObj(house1AdArr);
        house2Ads = getLstFromObj(house2AdArr);
        house3Ads = getLstFromObj(house3AdArr);
    }

    /**
     * Skips JSON null elements and any entry whose u field equals AppConstants.APP_PACKAGE,
     * ignoring case. Every other entry is expanded by addObjectsToList.
     */
    public static ArrayList<LinkObj> getLstFromObj(JsonArray jsonArray) {
        ArrayList<LinkObj> objLst = new ArrayList<LinkObj>();
        for (int i = 0; i < jsonArray.size(); i++) {
            if(jsonArray.get(i).isJsonNull()) continue;
            JsonObject obj = jsonArray.get(i).getAsJsonObject();
            String packageName = obj.get("u").getAsString();
            if(packageName.equalsIgnoreCase(AppConstants.APP_PACKAGE)){
                continue;
            }
            addObjectsToList(objLst, obj);
        }
        return objLst;
    }

    /**
     * Adds m identical LinkObj copies built from h and the completed u link. An m of 3 puts the
     * entry in three times, and an m of 0 or less adds nothing.
     */
    private static void addObjectsToList(ArrayList<LinkObj> objLst, JsonObject obj) {
        String text = obj.get("h").getAsString();
        String link = obj.get("u").getAsString();
        int multipliedBy = obj.get("m").getAsInt();

        String linkUrl = getLinkUrlStringComplete(link);

        for (int d = 0; d < multipliedBy; d++) {
            LinkObj linkObj = new LinkObj(text, linkUrl);
            objLst.add(linkObj);
        }
    }

    /**
     * An empty link falls back to the developer page, and a link containing "google" is treated as
     * already complete. Anything else is taken as a package name and appended to the store details
     * address, so "com.a.b" becomes the details page for that package.
     */
    private static String getLinkUrlStringComplete(String link) {
        if (link.isEmpty()) return "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
        if (link.contains("google")) return link;
        return "https://play.google.com/store/apps/details?id=" + link;
    }

    /**
     * An empty list returns a freshly built fallback entry. Otherwise the index comes from
     * getRandomNoBetweenBothInclusive(0, size - 1), which always stays inside the list.
     */
    public static LinkObj getRandomHouseAd(ArrayList<LinkObj> ads) {
        if(ads.size() == 0) return new LinkObj("Ad:  Other Hit Apps" , "https://play.google.com/store/apps/developer?id=ExampleDeveloper");
        int randomIndex = Utils.getRandomNoBetweenBothInclusive(0, ads.size() - 1);
        return ads.get(randomIndex);
    }

    /**
     * Uses the same empty-list fallback and random selection as getRandomHouseAd.
     */
    public static LinkObj getRandomHouseAdMainScreen(ArrayList<LinkObj> ads) {
        if(ads.size() == 0) return new LinkObj("Ad:  Other Hit Apps" , "https://play.google.com/store/apps/developer?id=ExampleDeveloper");
        int randomIndex = Utils.getRandomNoBetweenBothInclusive(0, ads.size() - 1);
        return ads.get(randomIndex);
    }

    /**
     * Counts every call in LiveObjects.nextPrevClick and shows the interstitial once the count
     * exceeds min_click_before_ad_show. The counter resets only when the ad is actually shown. If
     * no ad is loaded, the count keeps growing and the next call with a loaded ad shows it. With a
     * threshold of 3, the fourth click is the first that can show an ad.
     */
    public static void showAdOnNextPrev() {
        LiveObjects.nextPrevClick++;
        if(LiveObjects.nextPrevClick > AppConstants.min_click_before_ad_show) {

            if(MainScreenActivity.mInterstitialAd != null) {
                if (MainScreenActivity.mInterstitialAd.isLoaded()) {
                    MainScreenActivity.mInterstitialAd.show();
                    LiveObjects.nextPrevClick = 0;
                }
            }

        }
    }
}
