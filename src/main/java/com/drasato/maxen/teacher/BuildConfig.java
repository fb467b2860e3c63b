package com.drasato.maxen.teacher;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
