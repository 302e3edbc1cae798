/*
 * Persists app state as entries in several named SharedPreferences files. Most values are
 * serialized to JSON with Gson and read back through a TypeToken, while tokens and language are
 * stored as a plain string or an int. Each save method opens its file, writes one key through an
 * Editor and commits synchronously. Each JSON getter checks contains first and returns null when
 * the key was never written. The login and install records live in their own files, which their
 * delete methods clear entirely; the two token keys share the live TV file with the channel list
 * and are removed one key at a time.
 */
package com.elraRio.ZeeGwatTV.mobile.ServiceDataFile;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.model.CM_LiveTVData;
import com.elraRio.ZeeGwatTV.mobile.P010_Series.Model.CM_SeriesModel;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_CurrentViewFile;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_LoginRespond;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_ProfileFileModel;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_StatusInstall;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ServiceFile {
    public static final String TAG =  ServiceFile.class.getSimpleName();

    // FILE
    public static final String PREFS_NAME_CHANELS_VOTE  = "CHANELS_VOTE";
    /**
     * File names pair with the keys stored inside them; for example, the channel list lives under
     * key STORE_CHANELS in file LIVETV_FILE. Renaming any value orphans data already saved on
     * devices.
     */
    public static final String PREFS_NAME_CHANELS_VIEW  = "CHANELS_VIEW";
    public static final String PREFS_NAME_NOTIFICATION  = "NOTIFICATION";
    public static final String PREFS_NAME_LOGIN         = "LOGIN";
    public static final String PREFS_NAME_INSTALL       = "INSTALL";
    public static final String PREFS_NAME_PROFILE       = "PROFILE_FILE";
    public static final String PREFS_NAME_PROFILE_EMAIL = "PROFILE_FILE_EMAIL";
    public static final String PREFS_NAME_SERIES_EP = "SERIES_EP"; // ข้อมูล EP ของ Series

    /**
     * LANGUAGE serves both as the file name and as the int key inside it in saveLanguage and
     * getLanguage.
     */
    public static final String PREFS_NAME_LANGUAGE       = "LANGUAGE";
    public static final String PREFS_STORE_LANGUAGE      = "STORE_LANGUAGE";


    public static final String PREFS_NAME_LIVE        = "LIVETV_FILE";
    public static final String PREFS_STORE_CHANELS    = "STORE_CHANELS";
    public static final String PREFS_STORE_NOTIFICATION    = "STORE_NOTIFICATION";
    public static final String PREFS_STORE_CHANELS_VOTE   = "STORE_CHANELS_VOTE";
    public static final String PREFS_STORE_CHANELS_VIEW   = "STORE_CHANELS_VIEW";
    public static final String PREFS_STORE_PROFILE = "STORE_PROFILE";
    public static final String PREFS_STORE_PROFILE_EMAIL = "STORE_PROFILE_EMAIL";
    public static final String PREFS_STORE_SERIES_EP = "STORE_SERIES_EP";
    public static final String PREFS_STORE_LOGIN = "STORE_LOGIN";


    /**
     * These are the keys used by the install and login record methods. STORE_LOGIN has the same
     * value as PREFS_STORE_LOGIN, so either constant names the same entry.
     */
    public static final String STORE_INSTALL = "STORE_INSTALL";
    public static final String STORE_LOGIN = "STORE_LOGIN";

    // Save List Chanels
    public void saveFileChanels(Context context, ArrayList<CM_LiveTVData>  livetvdata) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME_LIVE, 0);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        // Gson turns the whole list into one JSON array string, so each save replaces the previous
        // list instead of merging with it.
        String json = gson.toJson(livetvdata);
        editor.putString(PREFS_STORE_CHANELS, json);
        // commit writes synchronously and returns a success flag, and the same commit call ends
        // every writer in this class.
        editor.commit();
    }
    // Get List Chanels
    public ArrayList<CM_LiveTVData> getFileChanels(Context context) {
        ArrayList<CM_LiveTVData> livetvdata = new ArrayList<>();
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME_LIVE, 0);
        // A missing key returns null rather than the empty list created above, so callers can tell
        // "never saved" from "saved empty". A saved empty list comes back as an empty ArrayList.
        if (settings.contains(PREFS_STORE_CHANELS)) {
            Gson gson = new Gson();
            // The TypeToken asks for List, and Gson builds an ArrayList for a List type by
            // default, which lets the result be assigned to the ArrayList variable.
            Type type = new TypeToken<List<CM_LiveTVData>>() {}.getType();
            String jsonFavorites = settings.getString(PREFS_STORE_CHANELS, null);
            livetvdata = gson.fromJson(jsonFavorites, type);
        }else {
            return null;
        }
        return livetvdata;
    }


    public void saveTokenLogin(Context context, String loginRespond) {
        Log.d(TAG, "++++  saveTokenLogin");

        // The login token is kept as a bare string under TK_LOGIN in the live TV file, separate
        // from the JSON login record in the LOGIN file.
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME_LIVE, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("TK_LOGIN",loginRespond);
        editor.commit();
    }


    public String getTokenLogin(Context context) {
        String token = "";
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME_LIVE, 0);
        // Returns "" when nothing was saved. The log prints only empty or set, never the token
        // value.
        token = settings.getString("TK_LOGIN", "");
        Log.d(TAG, "++++ getTokenLogin: "  + (token.isEmpty() ? "empty" : "set"));
        return token;

    }

    public void deleteTokenLogin(Context context) {
        Log.d(TAG, "++++  deleteTokenLogin");
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME_LIVE, 0);
        SharedPreferences.Editor editor = settings.edit();
        // remove drops only this key, leaving the channel list and the install token in the same
        // file untouched.
        editor.remove("TK_LOGIN");
        editor.commit();
    }


    public void saveTokenInstall(Context context, String tokenfcm) {
        Log.d(TAG, "++++  saveTokenInstall");
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME_LIVE, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("TK_INSTALL",tokenfcm);
        editor.commit();
    }


    /**
     * This method is static, unlike its save and delete partners, so it can be called without a
     * ServiceFile instance.
     */
    public static String getTokenInstall(Context context) {
        String token = "";
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME_LIVE, 0);
        token = settings.getString("TK_INSTALL", "");
        Log.d(TAG, "++++  getTokenfcm: "  + (token.isEmpty() ? "empty" : "set"));

        if (token.equals("") || token.isEmpty()){
            token = "";
        }


        return token;

    }


    public void deleteTokenInstall(Context context) {
        Log.d(TAG, "++++  deleteTokenInstall");
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME_LIVE, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove("TK_INSTALL");
        editor.commit();
    }





    //Save --------------------------------------------------------------------------
    public void saveStatusInstall(Context context, CM_StatusInstall status) {

        Log.d(TAG, "++++  saveStatusInstall");

        // The whole CM_StatusInstall, as filled by DataFromFile.C_SETxSaveStatusInstall, is
        // written as one JSON string under STORE_INSTALL.
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME_INSTALL, 0);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String json = gson.toJson(status);
        editor.putString(STORE_INSTALL, json);
        editor.commit();
    }
    //GET  -------------------------------------------------------------------------
    public CM_StatusInstall getStatusInstall(Context context) {
        CM_StatusInstall status =null;
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME_INSTALL, 0);
        // Without the key this returns null, which DataFromFile turns into empty UUID and token
        // strings.
        if (settings.contains(STORE_INSTALL)) {
            Gson gson = new Gson();
            Type type = new TypeToken<CM_StatusInstall>() {}.getType();
            String jsonFavorites = settings.getString(STORE_INSTALL, null);
            status = gson.fromJson(jsonFavorites, type);
            Log.d(TAG, "++++  getStatusInstall: " + status.getStatus() );
        }
        return status;
    }
    //DELETE  -------------------------------------------------------------------------
    public void  deleteStatusInstall(Context context) {
        Log.d(TAG, "+++  deleteStatusInstall: " );
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME_INSTALL, 0);
        SharedPreferences.Editor editor = settings.edit();
        // clear empties the whole INSTALL file, not just STORE_INSTALL; in this class only that
        // key is written there.
        editor.clear();
        editor.commit();
    }


    //Save --------------------------------------------------------------------------
    public void saveStatusLogin(Context context, CM_LoginRespond profile) {
        Log.d(TAG, "++++  saveStatusLogin");
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME_LOGIN, 0);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        // The full login response is stored as JSON, so its token and status stay together, and
        // DataFromFile.C_GETxTokenLogin reads the token back out of it.
        String json = gson.toJson(profile);
        editor.putString(STORE_LOGIN, json);
        editor.commit();
    }
    //GET  -------------------------------------------------------------------------
    public CM_LoginRespond getStatusLogin(Context context) {
        CM_LoginRespond loginModel =null;
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME_LOGIN, 0);
        if (settings.contains(STORE_LOGIN)) {
            Gson gson = new Gson();
            Type type = new TypeToken<CM_LoginRespond>() {}.getType();
            String jsonFavorites = settings.getString(STORE_LOGIN, null);
            loginModel = gson.fromJson(jsonFavorites, type);
            // The null check covers stored JSON that parses to null, such as the literal null, so
            // the log line cannot throw.
            if (loginModel != null) {
                Log.d(TAG, "++++  getStatusLogin: " + loginModel.getStatus());
            }
        }
        return loginModel;
    }
    //DELETE  -------------------------------------------------------------------------
    public void  deleteStatusLogin(Context context) {
        Log.d(TAG, "++++  deleteStatusLogin: " );
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME_LOGIN, 0);
        SharedPreferences.Editor editor = settings.edit();
        // Clearing the LOGIN file is what makes C_CHKxIsLogin report false afterwards.
        editor.clear();
        editor.commit();
    }




    //Save --------------------------------------------------------------------------
    public void saveFileProfile(Context context, CM_ProfileFileModel profile) {
        Log.d(TAG, "++++  saveFileProfile");
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME_PROFILE, 0);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String json = gson.toJson(profile);
        // Each save overwrites any earlier profile, since only one entry exists under
        // PREFS_STORE_PROFILE.
        editor.putString(PREFS_STORE_PROFILE, json);
        editor.commit();
    }
    //GET  -------------------------------------------------------------------------
    public CM_ProfileFileModel getFileProfile(Context context) {
        CM_ProfileFileModel profile =null;
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME_PROFILE, 0);
        if (settings.contains(PREFS_STORE_PROFILE)) {
            Gson gson = new Gson();
            Type type = new TypeToken<CM_ProfileFileModel>() {}.getType();
            String jsonFavorites = settings.getString(PREFS_STORE_PROFILE, null);
            profile = gson.fromJson(jsonFavorites, type);
            if (profile != null) {
                Log.d(TAG, "++++  getFileProfile: " + profile.getFaceid());
            }
        }
        return profile;
    }




    //Save --------------------------------------------------------------------------
    public void saveFileCurentView(Context context, CM_CurrentViewFile curentview) {
        Log.d(TAG, "++++  saveFileCurentView");
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME_CHANELS_VIEW, 0);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String json = gson.toJson(curentview);
        // Keeps a single current-view record. Each save overwrites the last one, and
        // getFileCurentView returns null until the first save.
        editor.putString(PREFS_STORE_CHANELS_VIEW, json);
        editor.commit();
    }
    //GET  -------------------------------------------------------------------------
    public CM_CurrentViewFile getFileCurentView(Context context) {
        CM_CurrentViewFile curentview =null;
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME_CHANELS_VIEW, 0);
        if (settings.contains(PREFS_STORE_CHANELS_VIEW)) {
            Gson gson = new Gson();
            Type type = new TypeToken<CM_CurrentViewFile>() {}.getType();
            String jsonFavorites = settings.getString(PREFS_STORE_CHANELS_VIEW, null);
            curentview = gson.fromJson(jsonFavorites, type);
            if (curentview != null) {
                Log.d(TAG, "++++  getFileCurentView: " + curentview.getPosition());
            }
        }
        return curentview;
    }


    //Save --------------------------------------------------------------------------
    public void saveFileSeriesId(Context context, ArrayList<CM_SeriesModel> ep) {
        // The log shows the series ID of the first episode, or an empty string for an empty list.
        Log.d(TAG, "++++  saveFileSeriesId: " + (ep.isEmpty() ? "" : ep.get(0).getSeriesId()));
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME_SERIES_EP, 0);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String json = gson.toJson(ep);
        // All episodes share one key, so saving another series' list replaces the previous series'
        // episodes.
        editor.putString(PREFS_STORE_SERIES_EP, json);
        editor.commit();
    }
    //GET  -------------------------------------------------------------------------
    public ArrayList<CM_SeriesModel> getFileSeriesId(Context context) {
        ArrayList<CM_SeriesModel> series =null;
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME_SERIES_EP, 0);
        if (settings.contains(PREFS_STORE_SERIES_EP)) {
            Gson gson = new Gson();
            // Here the TypeToken names ArrayList directly, unlike getFileChanels, which asks for
            // List.
            Type type = new TypeToken<ArrayList<CM_SeriesModel>>() {}.getType();
            String jsonFavorites = settings.getString(PREFS_STORE_SERIES_EP, null);
            series = gson.fromJson(jsonFavorites, type);
            if (series != null) {
                Log.d(TAG, "++++  getFileSeriesId: " + series.size());
            }
        }
        return series;
    }


    //Save ----------------------------------------------------------------------------------------------------------------
    public void saveLanguage(Context context, int lang) {
        Log.d(TAG, "++++  saveTokenInstall");
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME_LANGUAGE, 0);
        SharedPreferences.Editor editor = settings.edit();
        // The value is stored with putInt, so it must be read with getInt; reading it as another
        // type would throw.
        editor.putInt(PREFS_NAME_LANGUAGE,lang);
        editor.commit();
    }

    //GET ----------------------------------------------------------------------------------------------------------------
    public int getLanguage(Context context) {
        // Returns -1 when no language was ever saved, which callers can use as a not-set marker.
        int getlang = context.getSharedPreferences(PREFS_NAME_LANGUAGE, 0).getInt(PREFS_NAME_LANGUAGE, -1);
        Log.d(TAG, "++++ getLanguage: "  + getlang);
        return getlang;
    }



    /**
     * Login state is true whenever a stored login response deserializes to a non-null object,
     * whatever its status or token. A false result therefore requires deleteStatusLogin or a
     * record that was never saved.
     */
    public static boolean C_CHKxIsLogin(Context context){
        boolean status  = false;
        ServiceFile serviceFile = new ServiceFile();
        CM_LoginRespond update = serviceFile.getStatusLogin(context);
        if (update != null) {
            Log.d(TAG, "C_CHKxIsLogin: not null");
            status  = true;
        }else {
            Log.d(TAG, "C_CHKxIsLogin:  null");
            status  = false;
        }
        return  status;
    }
}
