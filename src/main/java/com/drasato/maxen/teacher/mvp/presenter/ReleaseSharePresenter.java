/*
 * Empty presenter for the release share view; it adds nothing to BasePresenter.
 */
package com.drasato.maxen.teacher.mvp.presenter;

import com.drasato.maxen.teacher.mvp.BasePresenter;
import com.drasato.maxen.teacher.mvp.view.ReleaseShareView;

public class ReleaseSharePresenter extends BasePresenter<ReleaseShareView> {
	
}
