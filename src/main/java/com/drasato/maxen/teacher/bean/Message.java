/*
 * A single string field, content, with its getter and setter.
 */
package com.drasato.maxen.teacher.bean;

/**
 * 消息中心的一条推送消息。
 */
public class Message {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
