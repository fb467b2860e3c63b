/*
 * Bean holding a single scode string with a getter and setter.
 */
package com.drasato.maxen.teacher.bean;

public class VerifyCode {

    private String scode;

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }
}
