/*
 * Class video record with four strings: the video value, a title, a cover image and a creation
 * time, each exposed through a plain getter and setter.
 */
package com.drasato.maxen.teacher.bean.classmanager;

/**
 * 班级视频。video is the video id, image the cover URL.
 */
public class Video {

    private String video;
    private String title;
    private String image;
    private String ctime;

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
}
