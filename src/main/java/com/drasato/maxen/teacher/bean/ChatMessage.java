/*
 * Plain data holder for one chat message: sender id, picture, creation time string and text, each
 * reached only through its getter and setter.
 */
package com.drasato.maxen.teacher.bean;

/**
 * 聊天消息。id is the sender's user id, so a message whose id is the teacher's is the teacher's own.
 */
public class ChatMessage {

    private String id;
    private String pic;
    /**
     * ctime stays a string; nothing here parses it.
     */
    private String ctime;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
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
