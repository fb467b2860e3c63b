/*
 * Application that stores itself statically on creation, runs Initor setup and exposes the JPush
 * registration id.
 */
package com.drasato.maxen.teacher;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.drasato.maxen.teacher.utils.Initor;

public class MaxenApp extends Application {
  private static MaxenApp INSTANCE = null;
  @Override
  public void onCreate() {
    super.onCreate();
    // Set before Initor.init runs; getMaxenApp returns null until then.
    INSTANCE = this;
    Initor.init(getApplicationContext());
  }

  public static MaxenApp getMaxenApp(){
    return INSTANCE;
  }

  public static String getRegistrationID(){
    return JPushInterface.getRegistrationID(INSTANCE);
  }
}
