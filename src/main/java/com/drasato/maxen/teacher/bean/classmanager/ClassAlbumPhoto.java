/*
 * One album photo with a title, a thumbnail URL and a full picture URL, made Parcelable so it can
 * be handed to another screen. writeToParcel writes the three strings, and the package-private
 * constructor reads them back in the same order through CREATOR.
 */
package com.drasato.maxen.teacher.bean.classmanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 相册中的照片。thumPic is shown in the grid, pic in the browser.
 */
public class ClassAlbumPhoto implements Parcelable {

    private String title;

    private String thumPic;

    private String pic;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumPic() {
        return thumPic;
    }

    public void setThumPic(String thumPic) {
        this.thumPic = thumPic;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as ClassAlbumPhoto(Parcel): title, thumPic, pic.
        dest.writeString(title);
        dest.writeString(thumPic);
        dest.writeString(pic);
    }

    public ClassAlbumPhoto() {
    }

    /**
     * The reading order has to mirror writeToParcel exactly; swapping thumPic and pic here would
     * silently exchange the thumbnail and full-size addresses.
     */
    ClassAlbumPhoto(Parcel source) {
        title = source.readString();
        thumPic = source.readString();
        pic = source.readString();
    }

    public static final Parcelable.Creator<ClassAlbumPhoto> CREATOR
            = new Parcelable.Creator<ClassAlbumPhoto>() {
        @Override
        public ClassAlbumPhoto createFromParcel(Parcel source) {
            return new ClassAlbumPhoto(source);
        }

        @Override
        public ClassAlbumPhoto[] newArray(int size) {
            return new ClassAlbumPhoto[size];
        }
    };
}
