/*
 * Data holder for one leave request as shown to a teacher. It holds the student's id, name and
 * picture, the class number, the leave type text, a creation time string, the lesson number and
 * the reason. Everything is plain getters and setters, and number is the only int.
 */
package com.drasato.maxen.teacher.bean.classmanager;

/**
 * 请假消息。type is the text shown for the kind of leave; number is the lesson number.
 */
public class ClassAskLeaveMessage {

    private String id;
    private String name;
    private String pic;
    private String classNo;
    private String type;
    /**
     * ctime is kept as the raw string; no parsing happens in this class.
     */
    private String ctime;
    /**
     * An int, so it reads 0 when never set.
     */
    private int number;
    private String reason;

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

    public String getClassNo() {
        return classNo;
    }

    public void setClassNo(String classNo) {
        this.classNo = classNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
