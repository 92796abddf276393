/*
 * Looks up and decodes images from the app's assets; a tray path found by loadTrayImage is later
 * passed to loadDrawable.
 */
package whats.app.stickotext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Finds and opens the images bundled with the app: a pack's files stand under
 * assets/<identifier>/, its tray image as tray.png.
 */
public class StickerImageLoader {

    static final String TRAY_IMAGE_FILE = "tray.png";

    /**
     * Returns the asset path of the pack's tray image, or null where the pack has none.
     */
    public static String loadTrayImage(Context context, String identifier) {
        try {
            // list returns only the names directly inside the identifier folder, so tray.png must
            // sit at its top level; a folder that does not exist gives an empty array and so null.
            String[] files = context.getAssets().list(identifier);
            if (Arrays.asList(files).contains(TRAY_IMAGE_FILE)) {
                return identifier + "/" + TRAY_IMAGE_FILE;
            }
        } catch (IOException e) {
            Log.e("StickerImageLoader", "Cannot list " + identifier + ": " + e.getMessage());
        }
        return null;
    }

    /**
     * Decodes a bundled image, or returns null where it cannot be read.
     */
    static Drawable loadDrawable(Context context, String assetPath) {
        // Try-with-resources closes the stream once decoding ends, whether or not it succeeded.
        try (InputStream in = context.getAssets().open(assetPath)) {
            return Drawable.createFromStream(in, assetPath);
        } catch (IOException e) {
            Log.e("StickerImageLoader", "Cannot open " + assetPath + ": " + e.getMessage());
            return null;
        }
    }
}
