/*
 * Mutable bean with two time strings, two int counts, the newclass and lessionid strings, and a
 * StudentInfo list, exposed through getters and setters. toString prints every field.
 */
package com.drasato.maxen.teacher.bean.attendance;

import java.util.ArrayList;

public class AttendanceInfo {
	
    private String opentime;

    private String overtime;

    /**
     * These are primitive ints, so they read 0 until set rather than null.
     */
    private int classnum;

    private int maxclass;

    private String newclass;

    private String lessionid;
	
    private ArrayList<StudentInfo> student;

    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public String getOvertime() {
        return overtime;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }

    public int getClassnum() {
        return classnum;
    }

    public void setClassnum(int classnum) {
        this.classnum = classnum;
    }

    public int getMaxclass() {
        return maxclass;
    }

    public void setMaxclass(int maxclass) {
        this.maxclass = maxclass;
    }

    public String getNewclass() {
        return newclass;
    }

    public void setNewclass(String newclass) {
        this.newclass = newclass;
    }

    public String getLessionid() {
        return lessionid;
    }

    public void setLessionid(String lessionid) {
        this.lessionid = lessionid;
    }
    /**
     * Returns the list itself, so a caller that edits it changes this object.
     */
    public ArrayList<StudentInfo> getStudent() {
        return student;
    }

    public void setStudent(ArrayList<StudentInfo> student) {
        this.student = student;
    }

	@Override
	public String toString() {
		// Concatenation turns unset strings and a null list into the text "null". A present list
		// prints through ArrayList.toString, which is each StudentInfo's own toString inside
		// brackets.
		return "AttendanceInfo [opentime=" + opentime + ", overtime="
				+ overtime + ", classnum=" + classnum + ", maxclass="
				+ maxclass + ", newclass=" + newclass + ", lessionid="
				+ lessionid + ", student=" + student + "]";
	}

}
