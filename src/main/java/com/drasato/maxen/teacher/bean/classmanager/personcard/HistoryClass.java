/*
 * Holds only the name of a class the student attended, with its getter and setter.
 */
package com.drasato.maxen.teacher.bean.classmanager.personcard;

/**
 * 学生上过的班级
 */
public class HistoryClass {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
