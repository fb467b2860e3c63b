/*
 * Class overview bundle: start and end strings, two int lesson counters and three lists for
 * students, albums with covers and videos. The getters return the stored list objects themselves,
 * so changes made through a getter show in this ClassInfo.
 */
package com.drasato.maxen.teacher.bean.classmanager;

import java.util.ArrayList;

/**
 * 班级信息。start/end are dates, last is the total number of lessons and now the current one.
 */
public class ClassInfo {

    private String start;
    private String end;
    /**
     * Both counters are ints that read 0 until set.
     */
    private int last;
    private int now;
    /**
     * Each list stays null until its setter is called; nothing here substitutes an empty list.
     */
    private ArrayList<MaxenStudent> students;
    private ArrayList<ClassAlbumDisplayer> photos;
    private ArrayList<Video> videos;

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public int getLast() {
        return last;
    }

    public void setLast(int last) {
        this.last = last;
    }

    public int getNow() {
        return now;
    }

    public void setNow(int now) {
        this.now = now;
    }

    public ArrayList<MaxenStudent> getStudents() {
        return students;
    }

    public void setStudents(ArrayList<MaxenStudent> students) {
        this.students = students;
    }

    public ArrayList<ClassAlbumDisplayer> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<ClassAlbumDisplayer> photos) {
        this.photos = photos;
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<Video> videos) {
        this.videos = videos;
    }
}
