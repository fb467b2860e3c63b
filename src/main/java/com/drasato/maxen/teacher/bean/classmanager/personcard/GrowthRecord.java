/*
 * One entry in a student's growth record, with a time string, an int type, a score kept as a
 * string, a lesson number and the work, school and home texts. getScoreIntValue is its only logic
 * and converts score on demand.
 */
package com.drasato.maxen.teacher.bean.classmanager.personcard;

/**
 * 成长记录。type is one of Config.ScoreType; work, school and home are the three parts of a lesson's score.
 */
public class GrowthRecord {

    private String time;
    private int type;
    private String score;
    private int number;
    private String work;
    private String school;
    private String home;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    /**
     * score as an int, for its sign. 0 when score is not a whole number.
     */
    public int getScoreIntValue() {
        try {
            // Integer.parseInt throws NumberFormatException on null too, so a missing score also
            // gives 0. For example "5" gives 5, "-3" gives -3, and "2.5" and "abc" give 0.
            return Integer.parseInt(score);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
