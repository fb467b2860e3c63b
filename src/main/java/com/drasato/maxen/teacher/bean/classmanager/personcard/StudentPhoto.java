/*
 * Bean for a student photo record: an id string and a thumPic string, each with a getter and
 * setter.
 */
package com.drasato.maxen.teacher.bean.classmanager.personcard;

/**
 * 学生照片
 */
public class StudentPhoto {

    private String id;
    private String thumPic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumPic() {
        return thumPic;
    }

    public void setThumPic(String thumPic) {
        this.thumPic = thumPic;
    }
}
