package com.drasato.maxen.teacher.mvp.view;

import com.drasato.maxen.teacher.mvp.BaseView;

/**
 * 登录view
 * 
 */
public interface LoginView extends BaseView {
}
