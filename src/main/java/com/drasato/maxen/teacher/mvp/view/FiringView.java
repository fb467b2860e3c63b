/*
 * Screen contract exposing the Bundle of extras the screen holds.
 */
package com.drasato.maxen.teacher.mvp.view;

import android.os.Bundle;

import com.drasato.maxen.teacher.mvp.BaseView;

public interface FiringView extends BaseView {

	/**
	 * 获得extras
	 * 
	 * @return
	 */
	public Bundle getExtras();

}
