/*
 * Album summary that can be passed between components as a Parcelable, holding id, title, remark
 * and an int sum. The Parcel layout is three strings then one int. writeToParcel writes it, and
 * the package-private constructor that CREATOR calls reads it back in the same order.
 */
package com.drasato.maxen.teacher.bean.classmanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 班级相册，sum is the number of photos in it.
 */
public class ClassAlbum implements Parcelable {

    private String id;

    private String title;

    private String remark;

    private int sum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as ClassAlbum(Parcel): id, title, remark, sum.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(remark);
        dest.writeInt(sum);
    }

    public ClassAlbum() {
    }

    /**
     * Must read exactly the sequence writeToParcel wrote; reading sum before the strings would
     * shift every value.
     */
    ClassAlbum(Parcel source) {
        id = source.readString();
        title = source.readString();
        remark = source.readString();
        sum = source.readInt();
    }

    /**
     * CREATOR is the static field the platform looks up by name to rebuild the object; newArray
     * only allocates the typed array.
     */
    public static final Parcelable.Creator<ClassAlbum> CREATOR
            = new Parcelable.Creator<ClassAlbum>() {
        @Override
        public ClassAlbum createFromParcel(Parcel source) {
            return new ClassAlbum(source);
        }

        @Override
        public ClassAlbum[] newArray(int size) {
            return new ClassAlbum[size];
        }
    };
}
