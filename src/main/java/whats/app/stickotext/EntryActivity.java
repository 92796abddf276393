/*
 * Turns the sticker_packs array of contents.json into StickerPack objects, passes them to
 * StickerPackListActivity as a parcelable list extra, and finishes so that going back from the
 * list does not return here.
 */
package whats.app.stickotext;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: reads the packs bundled in assets/contents.json and opens the list screen with
 * them.
 */
public class EntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<StickerPack> stickerPacks = new ArrayList<>();
        try {
            String json = AdsConfigLoader.readStreamToString(getAssets().open("contents.json"));
            JSONArray packs = new JSONObject(json).getJSONArray("sticker_packs");
            for (int i = 0; i < packs.length(); i++) {
                JSONObject pack = packs.getJSONObject(i);
                JSONArray stickers = pack.getJSONArray("stickers");
                List<String> stickerImageFiles = new ArrayList<>();
                for (int j = 0; j < stickers.length(); j++) {
                    stickerImageFiles.add(stickers.getString(j));
                }
                // Each pack needs identifier, name and a stickers array of file names; a missing
                // key throws JSONException, which ends the whole loop. The tray image file is left
                // null here.
                stickerPacks.add(new StickerPack(pack.getString("identifier"), pack.getString("name"), stickerImageFiles));
            }
        } catch (IOException | JSONException e) {
            // Unreadable or malformed JSON is only logged: packs parsed before the failure stay in
            // the list, and the list screen still opens with fewer packs or none.
            Log.e("EntryActivity", "Cannot read the bundled packs: " + e.getMessage());
        }
        Intent intent = new Intent(this, StickerPackListActivity.class);
        intent.putParcelableArrayListExtra("sticker_pack_list", stickerPacks);
        startActivity(intent);
        // Finishing right after startActivity removes this screen from the back stack.
        finish();
    }
}
