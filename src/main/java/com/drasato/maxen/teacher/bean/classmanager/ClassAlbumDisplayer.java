/*
 * Adds a cover thumbnail string, thumPic, to the album fields and display-name rule inherited from
 * ClassAlbumInfo.
 */
package com.drasato.maxen.teacher.bean.classmanager;

/**
 * 班级管理页显示的相册: an album's info with its cover thumbnail.
 */
public class ClassAlbumDisplayer extends ClassAlbumInfo {

    private String thumPic;

    public String getThumPic() {
        return thumPic;
    }

    public void setThumPic(String thumPic) {
        this.thumPic = thumPic;
    }
}
