/*
 * A teacher's class, held as an id plus a class number. It can be parcelled, shallow-cloned and
 * compared for identity by id. The Parcel holds the two strings in field order.
 */
package com.drasato.maxen.teacher.bean.classmanager;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 教师的班级。classNo is the class number, the part from its first "L" on is shown coloured.
 */
public class MaxenClass implements Parcelable, Cloneable, Comparable<MaxenClass> {

    private String id;

    private String classNo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClassNo() {
        return classNo;
    }

    public void setClassNo(String classNo) {
        this.classNo = classNo;
    }

    /**
     * 1 when another is null or a different class (by id), 0 for the same class.
     */
    @Override
    public int compareTo(MaxenClass another) {
        // TextUtils.equals makes two null ids count as the same class, and no path returns a
        // negative value.
        return another == null || !TextUtils.equals(id, another.id) ? 1 : 0;
    }

    @Override
    public MaxenClass clone() throws CloneNotSupportedException {
        // Object.clone copies the two String references, which is enough because strings cannot
        // change; the class implements Cloneable, so this call does not throw.
        return (MaxenClass) super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as MaxenClass(Parcel): id, classNo.
        dest.writeString(id);
        dest.writeString(classNo);
    }

    public MaxenClass() {
    }

    MaxenClass(Parcel source) {
        id = source.readString();
        classNo = source.readString();
    }

    public static final Parcelable.Creator<MaxenClass> CREATOR
            = new Parcelable.Creator<MaxenClass>() {
        @Override
        public MaxenClass createFromParcel(Parcel source) {
            return new MaxenClass(source);
        }

        @Override
        public MaxenClass[] newArray(int size) {
            return new MaxenClass[size];
        }
    };
}
