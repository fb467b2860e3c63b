/*
 * One attendance choice, made of an id, a state label, a score and a selected flag, with plain
 * accessors.
 */
package com.drasato.maxen.teacher.bean.attendance;

/**
 * 考勤选项。score is a numeric string. selected is set only on the client, for the popup's single choice.
 */
public class AttendanceOption {

    private String id;
    private String state;
    private String score;
    /**
     * False for a new object; nothing in this class clears the other options, so single choice
     * depends on the caller resetting them.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
