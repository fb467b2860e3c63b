/*
 * Composes a text-only post: releasing hands the typed text and the pin toggle's state to the
 * presenter. visitClassId reports the class from the launch intent, and the left action just
 * closes the screen.
 */
package com.drasato.maxen.teacher.ui.share;

import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.bean.classmanager.MaxenClass;
import com.drasato.maxen.teacher.mvp.BaseMvpActivity;
import com.drasato.maxen.teacher.mvp.presenter.ShareTextPresenter;
import com.drasato.maxen.teacher.mvp.view.ShareTextView;

/**
 * 发布文本类型消息
 */

public class ShareTextActivity extends BaseMvpActivity<ShareTextView, ShareTextPresenter> implements ShareTextView {
    private EditText shareContent;
    private ToggleButton pushTop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_text_share;
    }

    @Override
    protected void onViewCreated() {
        shareContent = (EditText) findViewById(R.id.textContent);
        pushTop = (ToggleButton) findViewById(R.id.pushTop);
    }

    @Override
    protected ShareTextPresenter createPresenter() {
        if (_presenter == null) {
            _presenter = new ShareTextPresenter();
        }
        return _presenter;
    }

    @Override
    public void onRightTextClick(View v) {
        // Both values are read at the moment of release.
        _presenter.onShareTextContent(shareContent.getText().toString(), pushTop.isChecked());
    }

    @Override
    public void onLeftTextClick(View v) {
        finish();
    }

    @Override
    public String visitClassId() {
        // Gives an empty string, not null, when the "currentClass" extra is absent.
        MaxenClass currentClass = getIntent().getParcelableExtra("currentClass");
        return currentClass != null ? currentClass.getId() : "";
    }
}
