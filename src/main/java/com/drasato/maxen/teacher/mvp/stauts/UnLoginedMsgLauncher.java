/*
 * Sends an alert to FiringActivity with the whole AlertMsg packed as a Parcelable under "data".
 */
package com.drasato.maxen.teacher.mvp.stauts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drasato.maxen.teacher.bean.push.AlertMsg;
import com.drasato.maxen.teacher.ui.FiringActivity;

public class UnLoginedMsgLauncher implements MsgLauncher {

	@Override
	public void launch(Context context, AlertMsg extras) {
		final Intent i = new Intent(context, FiringActivity.class);
		// The new-task flag lets this start an activity from a non-activity context such as a
		// service or receiver.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle bundle = new Bundle();
		bundle.putParcelable("data", extras);
		i.putExtras(bundle);
		context.startActivity(i);
	}
}
