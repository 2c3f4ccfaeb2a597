/*
 * Static getters and setters for string and boolean values in SharedPreferences, all reached
 * through the application singleton's context. A null file name picks the default preferences and
 * any other name picks a private file of that name. The calls shown all pass null, so they share
 * one store.
 */
package valtatra.redcart.commons.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import valtatra.redcart.commons.RedcartApplication;

public class PreferenceHelper {

    private static SharedPreferences getPreferences(String pref) {
        SharedPreferences preferences;
        if (pref == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(RedcartApplication.getInstance().getApplicationContext());
        } else {
            preferences = RedcartApplication.getInstance().getApplicationContext().getSharedPreferences(pref, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static String getString(String pref, String key, String defaultValue) {
        SharedPreferences preferences = getPreferences(pref);
        if (preferences != null) {
            return preferences.getString(key, defaultValue);
        }
        return defaultValue;
    }

    public static boolean getBoolean(String pref, String key, boolean defaultValue) {
        SharedPreferences preferences = getPreferences(pref);
        if (preferences != null) {
            return preferences.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Each write takes a fresh editor, so one put never carries unsaved edits of another.
     */
    private static SharedPreferences.Editor getEditor(String pref) {
        SharedPreferences preferences = getPreferences(pref);
        if (preferences != null) {
            return preferences.edit();
        }
        return null;
    }

    public static void putString(String pref, String key, String value) {
        SharedPreferences.Editor editor = getEditor(pref);
        if (editor != null) {
            // A null value removes the key, as SharedPreferences treats null that way.
            editor.putString(key, value);
            // commit writes synchronously on the calling thread, and its boolean result is not
            // read.
            editor.commit();
        }
    }

    public static void putBoolean(String pref, String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(pref);
        if (editor != null) {
            editor.putBoolean(key, value);
            editor.commit();
        }
    }
}
