/*
 * Attendance row for one student, holding id, name, picture, state and an int score. Its ordering
 * is only an identity check on id, not a sort key.
 */
package com.drasato.maxen.teacher.bean.attendance;

import android.text.TextUtils;

/**
 * 考勤学生。compareTo returns 0 for the same student (same id).
 */
public class StudentInfo implements Comparable<StudentInfo> {

    private String id;
    private String name;
    private String pic;
    private String state;
    private int score;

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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    @Override
    public int compareTo(StudentInfo another) {
        // TextUtils.equals treats two null ids as equal, so two students without ids compare as 0.
        // Any difference gives 1 and never a negative number, so for distinct ids a.compareTo(b)
        // and b.compareTo(a) are both 1.
        return TextUtils.equals(id, another.id) ? 0 : 1;
    }

    @Override
    public String toString() {
        return "StudentInfo [id=" + id + ", name=" + name + ", state=" + state + ", score=" + score + "]";
    }
}
