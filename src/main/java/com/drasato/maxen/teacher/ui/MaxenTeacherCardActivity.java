/*
 * Shows the teacher's own profile, read from the MaxenTeacher static accessor. The profile is
 * filled once in onViewCreated. This screen never calls the presenter.
 */
package com.drasato.maxen.teacher.ui;

import android.widget.TextView;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.bean.Teacher;
import com.drasato.maxen.teacher.mvp.BaseMvpActivity;
import com.drasato.maxen.teacher.mvp.presenter.MaxenTeacherCardPresenter;
import com.drasato.maxen.teacher.mvp.view.MaxenTeacherCardView;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.widget.MaxenTeacherPersonView;

public class MaxenTeacherCardActivity extends
		BaseMvpActivity<MaxenTeacherCardView, MaxenTeacherCardPresenter>
		implements MaxenTeacherCardView {

	private MaxenTeacherPersonView personView;
	private TextView cnName;
	private TextView nation;
	private TextView post;
	private TextView educationBack;
	private TextView introduce;
	private TextView hobby;
	private TextView honor;
	private TextView educationIntroduce;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_maxen_teacher_card;
	}

	@Override
	protected void onViewCreated() {
		personView = (MaxenTeacherPersonView) findViewById(R.id.personView);
		cnName = (TextView) findViewById(R.id.cnName);
		nation = (TextView) findViewById(R.id.nation);
		post = (TextView) findViewById(R.id.post);
		educationBack = (TextView) findViewById(R.id.education);
		introduce = (TextView) findViewById(R.id.introduce);
		hobby = (TextView) findViewById(R.id.interest);
		honor = (TextView) findViewById(R.id.honor);
		educationIntroduce = (TextView) findViewById(R.id.educationIntroduce);
		refreshTeacherCard();
	}

	private void refreshTeacherCard() {
		// If DataUtils reports the teacher as empty, every field keeps its layout default.
		if (DataUtils.isNotEmpty(MaxenTeacher.getMaxenTeacher())) {
			Teacher teacher = MaxenTeacher.getMaxenTeacher();
			// Each TextView takes the getter paired with it here, and the field names do not
			// always match the getter names (for example, honor shows getAffect and educationBack
			// shows getNationBack). Change the mapping only at these lines.
			personView.bind(teacher.getPic(), teacher.getEname());
			cnName.setText(teacher.getName());
			nation.setText(teacher.getNation());
			post.setText(teacher.getPosition());
			educationBack.setText(teacher.getNationBack());
			introduce.setText(teacher.getAbstracts());
			hobby.setText(teacher.getHobby());
			honor.setText(teacher.getAffect());
			educationIntroduce.setText(teacher.getStuabstract());
		}
	}

	@Override
	protected MaxenTeacherCardPresenter createPresenter() {
		return new MaxenTeacherCardPresenter();
	}
}
