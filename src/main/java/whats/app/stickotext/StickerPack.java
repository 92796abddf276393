/*
 * Holds one pack and lets it travel between activities as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the four fields in the same order: identifier, name, sticker
 * list, tray file.
 */
package whats.app.stickotext;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A sticker pack bundled with the app: its id, its name, the file names of its stickers under
 * assets/<identifier>/, and the tray image file found for it.
 */
public class StickerPack implements Parcelable {

    public final String identifier;
    public final String name;
    public final List<String> stickerImageFiles;
    /**
     * The only mutable field: it is null until a tray image is set, and it is written to the
     * parcel so a receiving activity keeps it.
     */
    private String trayImageFile;

    public StickerPack(String identifier, String name, List<String> stickerImageFiles) {
        this.identifier = identifier;
        this.name = name;
        this.stickerImageFiles = stickerImageFiles;
    }

    private StickerPack(Parcel in) {
        identifier = in.readString();
        name = in.readString();
        // createStringArrayList builds a new ArrayList, so a received pack holds its own copy of
        // the list.
        stickerImageFiles = in.createStringArrayList();
        trayImageFile = in.readString();
    }

    public String getTrayImageFile() {
        return trayImageFile;
    }

    public void setTrayImageFile(String trayImageFile) {
        this.trayImageFile = trayImageFile;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeStringList(stickerImageFiles);
        dest.writeString(trayImageFile);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild packs, for example when the list is read back from an intent
     * extra.
     */
    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };
}
