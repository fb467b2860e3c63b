/*
 * Operations every view offers its presenter: messages, the host activity and the progress dialog.
 */
package com.drasato.maxen.teacher.mvp;

import android.app.Activity;

public interface BaseView {

	void showMessage(String msg);
	
	Activity visitActivity();
	
	void showProgressingDialog();
	
	void dismissProgressDialog();
}
