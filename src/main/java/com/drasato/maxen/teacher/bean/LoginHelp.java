/*
 * Holds the login help text as one string field with a getter and setter.
 */
package com.drasato.maxen.teacher.bean;

/**
 * 登录帮助。content is HTML text.
 */
public class LoginHelp {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
