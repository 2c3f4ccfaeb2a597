/*
 * Holds a single lazily created instance with one Gson. parseResponse converts the "data" member
 * of a JSON object into a CategoryList and returns null after logging when parsing fails.
 */
package valtatra.redcart.api;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import valtatra.redcart.model.CategoryList;

public class ResponseParser {
    private static ResponseParser instance;
    private Gson gson;

    private ResponseParser() {
        if (gson == null) {
            gson = new GsonBuilder().create();
        }
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized ResponseParser getInstance() {
        if (instance == null) {
            instance = new ResponseParser();
        }
        return instance;
    }

    public CategoryList parseResponse(JsonObject response) {
        CategoryList category = null;

        try {
            // If "data" is absent, get returns null and Gson yields null; a null response throws,
            // the catch below handles it, and the method again returns null.
            category = ResponseParser.getInstance().gson.fromJson(response.get("data"), CategoryList.class);
        } catch (Exception e) {
            category = null;
            Log.e(ResponseParser.class.getSimpleName() + ": IO error", "IO error: " + e.getMessage());
        }

        return category;
    }
}
