/*
 * Full profile of one student. It holds the student's identity and names, an int sex, a picture,
 * remark, school, special and honor texts, an int leave count and a score string. It also holds
 * three lists of past classes, photos and videos. It has no logic, and each getter returns the
 * stored reference, so any list handed out is the card's own.
 */
package com.drasato.maxen.teacher.bean.classmanager.personcard;

import com.drasato.maxen.teacher.bean.classmanager.Video;
import java.util.ArrayList;

/**
 * 学生名片。sex 0 is a boy, leave is the number of days of leave taken.
 */
public class MaxenStudentCard {

    private String id;
    private String name;
    /**
     * ename sits next to name as a separate string; nothing here derives one from the other.
     */
    private String ename;
    private int sex;
    private String pic;
    private String remark;
    private String school;
    private String special;
    private String honor;
    /**
     * Ints default to 0, so an unset sex reads the same as the value 0 and an unset leave as zero
     * days.
     */
    private int leave;
    /**
     * The score is text here, unlike StudentInfo's int score.
     */
    private String score;
    private ArrayList<HistoryClass> classes;
    private ArrayList<StudentPhoto> photos;
    /**
     * The videos list is named video in the singular, and so are getVideo and setVideo.
     */
    private ArrayList<Video> video;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public String getHonor() {
        return honor;
    }

    public void setHonor(String honor) {
        this.honor = honor;
    }

    public int getLeave() {
        return leave;
    }

    public void setLeave(int leave) {
        this.leave = leave;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public ArrayList<HistoryClass> getClasses() {
        return classes;
    }

    public void setClasses(ArrayList<HistoryClass> classes) {
        this.classes = classes;
    }

    public ArrayList<StudentPhoto> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<StudentPhoto> photos) {
        this.photos = photos;
    }

    public ArrayList<Video> getVideo() {
        return video;
    }

    public void setVideo(ArrayList<Video> video) {
        this.video = video;
    }
}
