/*
 * Empty presenter for the teacher card view; it adds nothing to BasePresenter.
 */
package com.drasato.maxen.teacher.mvp.presenter;

import com.drasato.maxen.teacher.mvp.BasePresenter;
import com.drasato.maxen.teacher.mvp.view.MaxenTeacherCardView;

public class MaxenTeacherCardPresenter extends BasePresenter<MaxenTeacherCardView> {

}
