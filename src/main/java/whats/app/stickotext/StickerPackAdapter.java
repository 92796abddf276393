/*
 * Binds each StickerPack to a row inflated from sticker_pack_list_item. On every bind it decodes
 * the tray image and up to columnCount sticker previews from assets, and it reports row taps to
 * the listener given at construction. The list is held by reference, so values set on its packs
 * later, such as tray files, show after a redraw.
 */
package whats.app.stickotext;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import stickers.chatting.messenger.R;

/**
 * Shows each pack as a row: its tray image, its name and its first stickers, as many as the
 * column count allows.
 */
public class StickerPackAdapter extends RecyclerView.Adapter<StickerPackViewHolder> {

    public interface OnPackClickListener {
        void onPackClicked(StickerPack pack);
    }

    private final List<StickerPack> stickerPacks;
    private final OnPackClickListener onPackClickListener;
    /**
     * Starts at one, so a row shows a single preview until setColumnCount is called.
     */
    private int columnCount = 1;

    public StickerPackAdapter(List<StickerPack> stickerPacks, OnPackClickListener onPackClickListener) {
        this.stickerPacks = stickerPacks;
        this.onPackClickListener = onPackClickListener;
    }

    @Override
    public StickerPackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sticker_pack_list_item, parent, false);
        return new StickerPackViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StickerPackViewHolder holder, int position) {
        StickerPack pack = stickerPacks.get(position);
        holder.titleView.setText(pack.name);
        String trayImageFile = pack.getTrayImageFile();
        // A pack whose tray file is still null gets no image, which also clears an image left on a
        // recycled row.
        holder.trayImageView.setImageDrawable(trayImageFile == null
                ? null : StickerImageLoader.loadDrawable(holder.itemView.getContext(), trayImageFile));
        // Rows are recycled, so previews from the previously bound pack are removed before new
        // ones are added.
        holder.previewLayout.removeAllViews();
        int size = holder.itemView.getResources()
                .getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        // For example, a column count of 4 gives 4 previews for a pack of 5 stickers and 2
        // previews for a pack of 2.
        int previews = Math.min(columnCount, pack.stickerImageFiles.size());
        for (int i = 0; i < previews; i++) {
            ImageView preview = new ImageView(holder.itemView.getContext());
            preview.setImageDrawable(StickerImageLoader.loadDrawable(holder.itemView.getContext(),
                    pack.identifier + "/" + pack.stickerImageFiles.get(i)));
            holder.previewLayout.addView(preview, new LinearLayout.LayoutParams(size, size));
        }
        // The lambda captures this row's pack and replaces any listener left on a recycled view.
        holder.itemView.setOnClickListener(v -> onPackClickListener.onPackClicked(pack));
    }

    @Override
    public int getItemCount() {
        return stickerPacks.size();
    }

    /**
     * Shows count previews in each row; the rows are redrawn only when the count changes.
     */
    public void setColumnCount(int count) {
        // Setting the same count again does not redraw every row.
        if (count != columnCount) {
            columnCount = count;
            notifyDataSetChanged();
        }
    }
}
