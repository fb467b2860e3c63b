/*
 * Teacher card screen contract adding nothing beyond BaseView.
 */
package com.drasato.maxen.teacher.mvp.view;

import com.drasato.maxen.teacher.mvp.BaseView;

public interface MaxenTeacherCardView extends BaseView {
}
