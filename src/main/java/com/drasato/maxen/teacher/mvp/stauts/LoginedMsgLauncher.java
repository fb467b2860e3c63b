/*
 * Opens the leave-request messages screen for the alert's class ID, starting it from the current
 * activity.
 */
package com.drasato.maxen.teacher.mvp.stauts;

import android.content.Context;
import android.content.Intent;

import com.drasato.maxen.teacher.bean.push.AlertMsg;
import com.drasato.maxen.teacher.ui.ClassAskForLeaveMessageActivity;
import com.drasato.maxen.teacher.utils.ActivityUtils;

public class LoginedMsgLauncher implements MsgLauncher {

	@Override
	public void launch(Context context, AlertMsg extras) {
		Intent i = new Intent(context, ClassAskForLeaveMessageActivity.class);
		i.putExtra("classId", extras.getClassId());
		// Starting from an activity rather than the given context needs no FLAG_ACTIVITY_NEW_TASK.
		ActivityUtils.getCurrentActivity().startActivity(i);
	}
}
