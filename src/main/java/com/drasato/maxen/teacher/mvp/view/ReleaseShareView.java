package com.drasato.maxen.teacher.mvp.view;

import com.drasato.maxen.teacher.mvp.BaseView;

/**
 * 班级分享发布内容完成的基础模式接口
 *
 */
public interface ReleaseShareView extends BaseView {
	
}
