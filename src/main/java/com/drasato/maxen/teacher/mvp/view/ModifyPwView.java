package com.drasato.maxen.teacher.mvp.view;

import com.drasato.maxen.teacher.mvp.BaseView;

/**
 * 修改密码view
 * 
 */
public interface ModifyPwView extends BaseView {
}
