/*
 * Edits a student's remark with a length limit and a live counter. A TextWatcher cuts text over
 * Config.Max.MAX_REMARK and redraws the "current/max" counter after every change. The old remark
 * from the intent both seeds the box and goes to the presenter at construction. Saving sends the
 * "studentId" extra and the current text to the presenter.
 */
package com.drasato.maxen.teacher.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.mvp.BaseMvpActivity;
import com.drasato.maxen.teacher.mvp.presenter.EditMaxenStudentRemarkPresenter;
import com.drasato.maxen.teacher.mvp.view.EditMaxenStudentRemarkView;
import com.drasato.maxen.teacher.utils.Config;

/**
 * 编辑达人学生备注
 */
public class EditMaxenStudentRemarkActivity extends BaseMvpActivity<EditMaxenStudentRemarkView, EditMaxenStudentRemarkPresenter>
        implements EditMaxenStudentRemarkView {
    private EditText remark;
    private TextView remarkCounter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_maxenstudent_remark;
    }

    @Override
    protected void onViewCreated() {
        remark = (EditText) findViewById(R.id.remark);
        remarkCounter = (TextView) findViewById(R.id.remarkCounter);
        // The watcher is added before initRemarkContent, so setting the old remark also goes
        // through afterTextChanged. That pass truncates the old remark if needed and draws the
        // first counter value.
        remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 备注最多 50 个字符，超出部分截断
                if (s.length() > Config.Max.MAX_REMARK) {
                    // This setText re-enters afterTextChanged. The shortened text is no longer
                    // over the limit, so the inner pass only updates the counter; the cursor is
                    // then put at the end. For example, with a limit of L, pasting L+5 characters
                    // leaves the first L characters and a counter of "L/L".
                    remark.setText(s.subSequence(0, Config.Max.MAX_REMARK));
                    remark.setSelection(Config.Max.MAX_REMARK);
                }
                updateRemarkCounter(remark.getText().length());
            }
        });
        initRemarkContent();
    }

    private void initRemarkContent() {
        String oldMark = getIntent().getStringExtra("maxenStudentRemark");
        // A missing extra sets empty text. The cursor is then placed after the last character, at
        // 0 when the box is empty.
        remark.setText(oldMark);
        remark.setSelection(remark.getText().toString().length());
    }

    private void updateRemarkCounter(int currentSize) {
        remarkCounter.setText(currentSize + "/" + Config.Max.MAX_REMARK);
    }

    @Override
    protected EditMaxenStudentRemarkPresenter createPresenter() {
        // The presenter keeps the original remark from the intent, separately from the edited text
        // it gets through visitRemark or onEditRemark.
        return new EditMaxenStudentRemarkPresenter(getIntent().getStringExtra("maxenStudentRemark"));
    }

    @Override
    public String visitRemark() {
        return remark.getText().toString();
    }

    @Override
    public void onRightTextClick(View v) {
        _presenter.onEditRemark(getIntent().getStringExtra("studentId"), remark.getText().toString());
    }
}
