/*
 * Shows one student's card. It reads "studentId" from the launching intent and asks the presenter
 * to load the card. The presenter then hands back person info, class history, photo wall and
 * videos through the view callbacks, and each callback fills its own widget. Tapping a photo opens
 * SimpleImgsBrowserActivity over all the thumbnails. The right title-bar text either returns to or
 * opens the message screen. The card stored by setStudentPersonInfo is later read by
 * onRightTextClick and updateStudentRemark.
 */
package com.drasato.maxen.teacher.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.managerclass.HistoryClassAdapter;
import com.drasato.maxen.teacher.adapter.managerclass.StudentPhotoAdapter;
import com.drasato.maxen.teacher.adapter.managerclass.VideoAdapter;
import com.drasato.maxen.teacher.bean.classmanager.Video;
import com.drasato.maxen.teacher.bean.classmanager.personcard.HistoryClass;
import com.drasato.maxen.teacher.bean.classmanager.personcard.MaxenStudentCard;
import com.drasato.maxen.teacher.bean.classmanager.personcard.StudentPhoto;
import com.drasato.maxen.teacher.mvp.BaseMvpActivity;
import com.drasato.maxen.teacher.mvp.presenter.MaxenStudentCardPresenter;
import com.drasato.maxen.teacher.mvp.view.MaxenStudentCardView;
import com.drasato.maxen.teacher.utils.ActivityUtils;
import com.drasato.maxen.teacher.widget.FixedGridView;
import com.drasato.maxen.teacher.widget.FixedListView;
import com.drasato.maxen.teacher.widget.MaxenStudentBasicView;
import com.drasato.maxen.teacher.widget.MaxenStudentPersonView;
import com.drasato.maxen.teacher.widget.listener.OnOnceItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MaxenStudentCardActivity extends
		BaseMvpActivity<MaxenStudentCardView, MaxenStudentCardPresenter>
		implements MaxenStudentCardView {

	private MaxenStudentPersonView personView;
	private MaxenStudentBasicView basicView;
	private FixedListView historyClasses;
	private HistoryClassAdapter historyClassAdapter;
	private FixedGridView photos;
	private StudentPhotoAdapter photosAdapter;
	private FixedListView videos;
	private VideoAdapter videoAdapter;
	private MaxenStudentCard card;
	/**
	 * Thumbnail URLs handed to the image browser. The list is built on the first photo tap and
	 * reused for every later tap.
	 */
	private ArrayList<String> simplePhotos = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_maxenstudent_card;
	}

	@Override
	protected void onViewCreated() {
		personView = (MaxenStudentPersonView) findViewById(R.id.personView);
		basicView = (MaxenStudentBasicView) findViewById(R.id.basicView);
		historyClasses = (FixedListView) findViewById(R.id.maxenStudentHistoryClasses);
		photos = (FixedGridView) findViewById(R.id.maxenStudentPhotos);
		videos = (FixedListView) findViewById(R.id.maxenStudentVideos);
		photos.setOnItemClickListener(new OnOnceItemClickListener() {

			@Override
			public void onOnceItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A grid item can only be tapped once setStudentPhotoWall has installed
				// photosAdapter, so its data is available here.
				if (simplePhotos == null) {
					simplePhotos = new ArrayList<String>();
					List<StudentPhoto> photos = photosAdapter.getDatas();
					for (int i = 0; i < photos.size(); i++) {
						simplePhotos.add(photos.get(i).getThumPic());
					}
				}
				Bundle bundle = new Bundle();
				// These keys must match what SimpleImgsBrowserActivity reads. Tapping the third
				// photo passes position 2, and the browser's title then shows "3/n".
				bundle.putStringArrayList("simpleImgs",
						simplePhotos);
				bundle.putInt("simpleImgsClickPosition",
						position);
				ActivityUtils.stepInto(getActivity(),
						SimpleImgsBrowserActivity.class, bundle);
			}
		});
		_presenter.onLoadMaxenStudentCard(getIntent().getStringExtra(
				"studentId"));
	}

	@Override
	protected MaxenStudentCardPresenter createPresenter() {
		// Returns the existing presenter if there is one instead of creating a second instance.
		if (_presenter == null) {
			_presenter = new MaxenStudentCardPresenter();
		}
		return _presenter;
	}

	@Override
	public void setStudentPersonInfo(MaxenStudentCard card) {
		this.card = card;
		personView.bindStudent(card, _presenter);
		basicView.bindStudent(card, _presenter);
	}

	@Override
	public void setStudentHistoryClasses(ArrayList<HistoryClass> historyClasses) {
		// Only the first delivery creates and installs an adapter; later calls leave the list as
		// it is. The photo and video setters below follow the same rule.
		if (historyClassAdapter == null) {
			historyClassAdapter = new HistoryClassAdapter(historyClasses);
			this.historyClasses.setAdapter(historyClassAdapter);
		}
	}

	@Override
	public void setStudentPhotoWall(ArrayList<StudentPhoto> studentPhotos) {
		if (photosAdapter == null) {
			photosAdapter = new StudentPhotoAdapter(studentPhotos);
			this.photos.setAdapter(photosAdapter);
		}
	}

	@Override
	public void setStudentVideos(ArrayList<Video> videos) {
		if (videoAdapter == null) {
			videoAdapter = new VideoAdapter(videos, _presenter);
			this.videos.setAdapter(videoAdapter);
		}
	}

	@Override
	public void onRightTextClick(View v) {
		// When this card was opened from the message screen, finishing returns there instead of
		// stacking another message screen.
		if (getIntent().getBooleanExtra("fromMessagePage", false)) {
			finish();
		} else {
			Bundle extras = new Bundle();
			extras.putString("studentId", getIntent()
					.getStringExtra("studentId"));
			extras.putString("studentPic", getIntent()
					.getStringExtra("studentPic"));
			// Prefers the name from the loaded card and falls back to the intent extra while the
			// card has not arrived yet.
			String studentCName = card == null ? getIntent().getStringExtra(
					"studentCNName") : card.getName();
			extras.putString("studentCNName", studentCName);
			ActivityUtils.stepInto(getActivity(),
					StudentMessageActivity.class, extras);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The presenter decides what to do with returned results.
		_presenter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void updateStudentRemark(String remark) {
		// Precondition: setStudentPersonInfo must already have run, because card is dereferenced
		// here.
		card.setRemark(remark);
		basicView.updateStudentRemark(remark);
	}

}
