/*
 * Looks up a row's title, tray image and preview container once, when the row view is created, so
 * every later bind reuses them.
 */
package whats.app.stickotext;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import stickers.chatting.messenger.R;

/**
 * The views of one row of the pack list.
 */
public class StickerPackViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private, so the adapter and the tests read these views directly.
     */
    final TextView titleView;
    final ImageView trayImageView;
    final LinearLayout previewLayout;

    StickerPackViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.sticker_pack_title);
        trayImageView = itemView.findViewById(R.id.tray_image);
        previewLayout = itemView.findViewById(R.id.sticker_packs_list_item_image_list);
    }
}
