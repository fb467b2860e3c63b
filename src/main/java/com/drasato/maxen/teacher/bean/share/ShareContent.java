/*
 * One shared post in a class feed. It carries the author, text and counters, plus whichever media
 * fields its type uses: picture lists, a voice clip with its length, or a video with a cover. It
 * is Parcelable: writeToParcel emits seventeen values, and the package-private constructor reads
 * them back in exactly that order. The two picture lists are written as string lists and rebuilt
 * as ArrayList. All other members are plain getters and setters.
 */
package com.drasato.maxen.teacher.bean.share;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级分享。type is one of Config.ShareType (0 text, 1 images, 2 audio, 3 video). iscollect and ispraise
 * are 1 when the teacher has collected or praised it; collect, praise and comment are the counts. thumPic
 * and pic hold the same images by index, as thumbnails and full size. seconds is the audio length.
 */
public class ShareContent implements Parcelable {

    private String id;
    private int type;
    private String name;
    private String headpic;
    private String ctime;
    private String content;
    /**
     * Both flags are ints that read 0 for a new object; no code here gives other values a meaning.
     */
    private int iscollect;
    private int ispraise;
    private int collect;
    private int praise;
    private int comment;
    /**
     * Declared as List but rebuilt as an ArrayList when read from a Parcel, so after a round trip
     * the runtime type can differ from the one that was set.
     */
    private List<String> thumPic;
    /**
     * Unlike thumPic this is typed ArrayList, so it can be passed where an ArrayList of strings is
     * required without copying.
     */
    private ArrayList<String> pic;
    private String voice;
    private int seconds;
    /**
     * video and video_image are both strings, and the accessors keep the underscore as
     * getVideo_image and setVideo_image.
     */
    private String video;
    private String video_image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIscollect() {
        return iscollect;
    }

    public void setIscollect(int iscollect) {
        this.iscollect = iscollect;
    }

    public int getIspraise() {
        return ispraise;
    }

    public void setIspraise(int ispraise) {
        this.ispraise = ispraise;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public List<String> getThumPic() {
        return thumPic;
    }

    public void setThumPic(List<String> thumPic) {
        this.thumPic = thumPic;
    }

    public ArrayList<String> getPic() {
        return pic;
    }

    public void setPic(ArrayList<String> pic) {
        this.pic = pic;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo_image() {
        return video_image;
    }

    public void setVideo_image(String video_image) {
        this.video_image = video_image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as ShareContent(Parcel).
        dest.writeString(id);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(headpic);
        dest.writeString(ctime);
        dest.writeString(content);
        dest.writeInt(iscollect);
        dest.writeInt(ispraise);
        dest.writeInt(collect);
        dest.writeInt(praise);
        dest.writeInt(comment);
        // writeStringList accepts a null list, and createStringArrayList gives null back for it,
        // so a post without pictures survives the round trip.
        dest.writeStringList(thumPic);
        dest.writeStringList(pic);
        dest.writeString(voice);
        dest.writeInt(seconds);
        dest.writeString(video);
        dest.writeString(video_image);
    }

    public ShareContent() {
    }

    ShareContent(Parcel source) {
        id = source.readString();
        type = source.readInt();
        name = source.readString();
        headpic = source.readString();
        ctime = source.readString();
        content = source.readString();
        iscollect = source.readInt();
        ispraise = source.readInt();
        collect = source.readInt();
        praise = source.readInt();
        comment = source.readInt();
        // The reads must match the write sequence position by position. Ints such as type and
        // iscollect sit between strings, so skipping or reordering one misreads every later field.
        thumPic = source.createStringArrayList();
        pic = source.createStringArrayList();
        voice = source.readString();
        seconds = source.readInt();
        video = source.readString();
        video_image = source.readString();
    }

    /**
     * CREATOR must be public, static, final and named exactly so for the platform to find it;
     * newArray only sizes the array.
     */
    public static final Parcelable.Creator<ShareContent> CREATOR
            = new Parcelable.Creator<ShareContent>() {
        @Override
        public ShareContent createFromParcel(Parcel source) {
            return new ShareContent(source);
        }

        @Override
        public ShareContent[] newArray(int size) {
            return new ShareContent[size];
        }
    };
}
