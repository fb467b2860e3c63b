/*
 * Single entry point for acting on a push alert with a context.
 */
package com.drasato.maxen.teacher.mvp.stauts;

import android.content.Context;

import com.drasato.maxen.teacher.bean.push.AlertMsg;

public interface MsgLauncher {

	public void launch(final Context context, final AlertMsg extras);
}
