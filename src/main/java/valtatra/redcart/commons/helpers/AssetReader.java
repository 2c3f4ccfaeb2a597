/*
 * Reads an asset file as a string and remembers it by name in a static map, so later reads of the
 * same name skip the asset manager.
 */
package valtatra.redcart.commons.helpers;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class AssetReader {

    /**
     * Created on first use and never cleared, so contents stay in memory for the life of the
     * process.
     */
    private static Map<String, String> assetCache;

    public static String readAsset(Context context, String assetName) throws IOException {
        String asset = "";
        if (assetCache == null) {
            assetCache = new HashMap<>();
        }
        if (assetCache.containsKey(assetName)) {
            asset = assetCache.get(assetName);
        } else {
            InputStream stream;
            try {
                stream = context.getAssets().open(assetName);
            } catch (FileNotFoundException e) {
                // A missing asset reads as null, so a caller can fall back to another one.
                return null;
            }
            // Decoding uses the platform default charset; the stream is closed even when reading
            // fails, and nothing is cached in that case.
            try (InputStream in = stream) {
                asset = IOUtils.toString(in);
            }
            assetCache.put(assetName, asset);
        }
        return asset;
    }
}
