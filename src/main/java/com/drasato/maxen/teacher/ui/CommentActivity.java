/*
 * Collects a comment on one share. The text box is read only when the title bar's right text is
 * tapped, and the presenter then gets the "shareId" extra from the launching intent together with
 * the typed text.
 */
package com.drasato.maxen.teacher.ui;

import android.view.View;
import android.widget.EditText;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.mvp.BaseMvpActivity;
import com.drasato.maxen.teacher.mvp.presenter.CommentPresenter;
import com.drasato.maxen.teacher.mvp.view.CommentView;

/**
 * 评论
 */
public class CommentActivity extends BaseMvpActivity<CommentView, CommentPresenter> implements CommentView {
    private EditText commentEditBox;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void onViewCreated() {
        commentEditBox = (EditText) findViewById(R.id.commentEditBox);
    }

    @Override
    protected CommentPresenter createPresenter() {
        if (null == _presenter) {
            _presenter = new CommentPresenter();
        }
        return _presenter;
    }

    @Override
    public void onRightTextClick(View v) {
        // No trimming or empty check is done here. Whatever the box holds, including empty text,
        // is passed on.
        _presenter.comment(getIntent().getStringExtra("shareId"), commentEditBox.getText().toString());
    }
}
