/*
 * Holds the custom permission string used for JPush messages as a constant.
 */
package com.drasato.maxen.teacher;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.drasato.maxen.teacher.permission.JPUSH_MESSAGE";
  }
}
