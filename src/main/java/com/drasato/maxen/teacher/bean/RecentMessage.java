/*
 * Data holder for one recent class message, with sender fields, a creation time string and the
 * message text, all plain getters and setters.
 */
package com.drasato.maxen.teacher.bean;

/**
 * 班级最近消息，sendId/send_name/send_pic describe the sending student.
 */
public class RecentMessage {

    /**
     * Field names are mixed: sendId is camel case, send_name and send_pic use underscores, and
     * each accessor follows its field's spelling.
     */
    private String sendId;
    private String send_name;
    private String send_pic;
    private String ctime;
    private String content;

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getSend_name() {
        return send_name;
    }

    public void setSend_name(String send_name) {
        this.send_name = send_name;
    }

    public String getSend_pic() {
        return send_pic;
    }

    public void setSend_pic(String send_pic) {
        this.send_pic = send_pic;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
