package com.drasato.maxen.teacher.mvp.view;

import com.drasato.maxen.teacher.mvp.BaseView;

/**
 * 评论view
 * 
 */
public interface CommentView extends BaseView {
}
