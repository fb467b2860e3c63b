/*
 * Carries one local image between screens as two string fields, packed into a Parcel in a fixed
 * order and rebuilt through CREATOR.
 */
package album.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本地图片。url is a "file://" URI, desc the text the user wrote for it.
 */
public class NativeImageInfo implements Parcelable {

    public String url;

    public String desc;

    public NativeImageInfo() {
    }

    /**
     * Reads in the order writeToParcel writes; a field added to one must be added at the same
     * position in the other.
     */
    NativeImageInfo(Parcel source) {
        url = source.readString();
        desc = source.readString();
    }

    @Override
    public int describeContents() {
        // Only strings are written, with no file descriptors, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as NativeImageInfo(Parcel): url, desc.
        dest.writeString(url);
        dest.writeString(desc);
    }

    public static final Parcelable.Creator<NativeImageInfo> CREATOR
            = new Parcelable.Creator<NativeImageInfo>() {
        @Override
        public NativeImageInfo createFromParcel(Parcel source) {
            return new NativeImageInfo(source);
        }

        @Override
        public NativeImageInfo[] newArray(int size) {
            return new NativeImageInfo[size];
        }
    };

    @Override
    public String toString() {
        return "NativeImageInfo [url=" + url + ", desc=" + desc + "]";
    }
}
