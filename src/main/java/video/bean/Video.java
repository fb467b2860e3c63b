/*
 * Carries one video's fields and an optional thumbnail between components through Android's
 * Parcel. writeToParcel writes the scalar and string fields in a fixed order, followed by the
 * thumbnail bitmap or null. Video(Parcel), reached through CREATOR, reads them back in exactly
 * that order. A thumbnail comes back wrapped in a new LoadedImage, so after a round trip getImage
 * is null only when none was sent.
 */
package video.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本地视频，filled from a MediaStore row. image is its thumbnail, once loaded.
 */
public class Video implements Parcelable {

    private int id;

    private String title;

    private String album;

    private String artist;

    private String displayName;

    private String mimeType;

    private String path;

    private long size;

    private long duration;

    /**
     * Null until setImage is called; getImage returns whatever was set, so callers must handle
     * null.
     */
    private LoadedImage image;

    public Video(int id, String title, String album, String artist, String displayName, String mimeType,
            String path, long size, long duration) {
        this.id = id;
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.path = path;
        this.size = size;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public LoadedImage getImage() {
        return image;
    }

    public void setImage(LoadedImage image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as Video(Parcel). The thumbnail goes as its bitmap, or null when there is none
        // or MemoryCache has recycled it (a recycled bitmap cannot be parcelled).
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(album);
        dest.writeString(artist);
        dest.writeString(displayName);
        dest.writeString(mimeType);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeLong(duration);
        Bitmap bmp = image == null ? null : image.getBitmap();
        dest.writeParcelable(bmp != null && !bmp.isRecycled() ? bmp : null, flags);
    }

    /**
     * Reads must match writeToParcel one for one: a field added to or moved in one method without
     * the other shifts every later read.
     */
    Video(Parcel source) {
        id = source.readInt();
        title = source.readString();
        album = source.readString();
        artist = source.readString();
        displayName = source.readString();
        mimeType = source.readString();
        path = source.readString();
        size = source.readLong();
        duration = source.readLong();
        // Null here when the writer had no thumbnail or a recycled one, and image then stays null.
        Bitmap bmp = source.readParcelable(Bitmap.class.getClassLoader());
        image = bmp == null ? null : new LoadedImage(bmp);
    }

    public static final Parcelable.Creator<Video> CREATOR
            = new Parcelable.Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
