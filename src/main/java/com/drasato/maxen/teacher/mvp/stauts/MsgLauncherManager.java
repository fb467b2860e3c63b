/*
 * Holds one process-wide launcher that forwards each alert to whichever MsgLauncher is current. It
 * starts as UnLoginedMsgLauncher until setLauncher swaps it.
 */
package com.drasato.maxen.teacher.mvp.stauts;

import android.content.Context;

import com.drasato.maxen.teacher.bean.push.AlertMsg;
import com.drasato.maxen.teacher.utils.DataUtils;

public class MsgLauncherManager implements MsgLauncher {

	private MsgLauncher launcher;

	/**
	 * The holder class creates the instance lazily on the first get(), and class initialization
	 * makes that a single instance across threads.
	 */
	private static class ManagerHolder {
		private static final MsgLauncherManager manager = new MsgLauncherManager();
	}

	{
		launcher = new UnLoginedMsgLauncher();
	}

	public static MsgLauncherManager get() {
		return ManagerHolder.manager;
	}

	public void setLauncher(MsgLauncher launcher) {
		if (DataUtils.isEmpty(launcher)) {
			throw new NullPointerException("Msg launcher can't be null");
		}
		this.launcher = launcher;
	}

	@Override
	public void launch(Context context, AlertMsg extras) {
		launcher.launch(context, extras);
	}
}
