/*
 * Password change screen: the save tap reads the old, new and confirmation fields and passes them
 * to the presenter as plain strings. This class does no checking of its own.
 */
package com.drasato.maxen.teacher.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.mvp.BaseMvpActivity;
import com.drasato.maxen.teacher.mvp.presenter.ModifyPwPresenter;
import com.drasato.maxen.teacher.mvp.view.ModifyPwView;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;

public class ModifyPwActivity extends
		BaseMvpActivity<ModifyPwView, ModifyPwPresenter> implements
		ModifyPwView {

	private EditText oldPw;
	private EditText newPw;
	private EditText confirmNewPw;
	private TextView save;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_modify_pw;
	}

	@Override
	protected void onViewCreated() {
		oldPw = (EditText) findViewById(R.id.oldPw);
		newPw = (EditText) findViewById(R.id.newPw);
		confirmNewPw = (EditText) findViewById(R.id.confirmNewPw);
		save = (TextView) findViewById(R.id.save);
		// The text is read when the click happens, so the latest input is what gets sent.
		save.setOnClickListener(new OnOnceClickListener() {

			@Override
			public void onOnceClick(View v) {
				// The argument order (old, new, confirm) must match the presenter's parameters,
				// because all three are Strings and a mix-up would not fail to compile.
				_presenter.onModifyPw(oldPw.getText().toString(), newPw
						.getText().toString(), confirmNewPw.getText()
						.toString());
			}
		});
	}

	@Override
	protected ModifyPwPresenter createPresenter() {
		return new ModifyPwPresenter();
	}
}
