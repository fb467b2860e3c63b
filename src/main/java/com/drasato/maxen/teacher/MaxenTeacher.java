/*
 * Process-wide static store for the signed-in teacher, that teacher's class list and the currently
 * chosen class. Callers pass the teacher to initTeacher and then read its id and token through
 * getters that return null when no teacher is held. clear() drops the teacher and the class list
 * but keeps the current class.
 */
package com.drasato.maxen.teacher;

import com.drasato.maxen.teacher.bean.Teacher;
import com.drasato.maxen.teacher.bean.classmanager.MaxenClass;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序数据
 */

public class MaxenTeacher {
  private static Teacher teacher;
  private static ArrayList<MaxenClass> teacherClasses;
  private static Object synObj = new Object();
  private static MaxenClass currentMaxenClass;

  /**
   * Keeps a clone so later edits to the caller's object do not leak in; if cloning is refused, the
   * caller's object itself is kept.
   */
  public static void initTeacher(Teacher t) {
    try {
      teacher = t.clone();
    } catch (CloneNotSupportedException e) {
      teacher = t;
    }
  }

  /**
   * Fills the list only while it is null: after the first call, later calls do nothing until
   * clear() resets it.
   */
  public static void initTeacherClasses(List<MaxenClass> classes) {
    if (teacherClasses == null) {
      synchronized (synObj) {
        if (teacherClasses == null) {
          teacherClasses = new ArrayList<>();
          for (MaxenClass mc : classes) {
            try {
              teacherClasses.add(mc.clone());
            } catch (CloneNotSupportedException e) {
              teacherClasses = null;
            }
          }
        }
      }
    }
  }

  public static void setCurrentMaxenClass(MaxenClass mc) {
    currentMaxenClass = mc;
  }

  public static MaxenClass getCurrentMaxenClass() {
    return currentMaxenClass;
  }

  public static ArrayList<MaxenClass> getTeacherClasses() {
    return getMaxenTeacher().getClasses();
  }

  public static Teacher getMaxenTeacher() {
    return teacher;
  }

  public static String getTeacherId() {
    return teacher == null ? null : teacher.getId();
  }

  public static String getToken() {
    return teacher == null ? null : teacher.getToken();
  }

  public static void clear() {
    teacher = null;
    teacherClasses = null;
  }
}
