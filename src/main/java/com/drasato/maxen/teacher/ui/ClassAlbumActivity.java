/*
 * Shows the photos of one class album in a two-column staggered grid and lets the teacher manage
 * the album from a bottom popup. On creation it reads the album id and title from the launching
 * intent, asks the presenter to load the photos, and registers a receiver that retitles the screen
 * when a title-update broadcast arrives. The presenter answers through setAlbumPhotos, and a
 * tapped photo opens the full-screen browser with the adapter's whole photo list and the tapped
 * index.
 */
package com.drasato.maxen.teacher.ui;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.managerclass.ClassAlbumAdapter;
import com.drasato.maxen.teacher.adapter.managerclass.delegate.OnBrowserClassAlbumImgsDelegate;
import com.drasato.maxen.teacher.bean.classmanager.ClassAlbumPhoto;
import com.drasato.maxen.teacher.component.UploadAlbumInfoBroadcastReceiver;
import com.drasato.maxen.teacher.mvp.BaseMvpActivity;
import com.drasato.maxen.teacher.mvp.presenter.ClassAlbumPresenter;
import com.drasato.maxen.teacher.mvp.view.ClassAlbumView;
import com.drasato.maxen.teacher.utils.ActivityUtils;
import com.drasato.maxen.teacher.widget.popupwindow.ClassAlbumManagerPopupWindow;

import java.util.ArrayList;

/**
 * 班级相册
 *
 */
public class ClassAlbumActivity extends BaseMvpActivity<ClassAlbumView, ClassAlbumPresenter> implements ClassAlbumView {

    private RecyclerView classAlbum;
    private ClassAlbumAdapter classAlbumAdapter;
    private ClassAlbumManagerPopupWindow classAlbumManagerPopupWindow;
    /**
     * Receives the album-title broadcast; only the title is used and the description is ignored,
     * so the title bar changes and nothing else on screen does.
     */
    private UploadAlbumInfoBroadcastReceiver receiver = new UploadAlbumInfoBroadcastReceiver() {
        @Override
	    protected void updateAlbumInfo(String title, String desc) {
            updateAlbumTitle(title);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_album;
    }

    @Override
    protected void onViewCreated() {
        classAlbum = ((RecyclerView) findViewById(R.id.classAlbum));
        // Two vertical columns, so photos of different heights pack into a staggered grid.
        classAlbum.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        titleBar.setTitle(visitAlbumTitle());

        _presenter.onLoadClassAlbum(getIntent().getStringExtra("albumId"));

        initBroadcastReceiver();
    }


    @Override
    protected ClassAlbumPresenter createPresenter() {
        if (_presenter == null) {
            _presenter = new ClassAlbumPresenter();
        }
        return _presenter;
    }

    private void initBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.xmd.maxen.teacher.ACTION_ALBUM_TITLE_UPDATED");
        // Registration is undone in onDestroy; the action string must match the one the sender
        // broadcasts, or the title never updates.
        getActivity().registerReceiver(receiver, filter);
    }


    @Override
    public void setAlbumPhotos(ArrayList<ClassAlbumPhoto> photos) {
        // The adapter is built once, on the first call, from that call's photo list.
        if (classAlbumAdapter == null) {
            classAlbumAdapter = new ClassAlbumAdapter(photos, new OnBrowserClassAlbumImgsDelegate() {
                @Override
                public void onBrowserImgs(int clkPosition) {
                    Bundle bundle = new Bundle();
                    // The keys simpleImgsClickPosition and classAlbum are the ones
                    // ClassAlbumImgBrowserActivity reads back; tapping the third photo passes 2,
                    // and the browser then shows 3/N.
                    bundle.putInt("simpleImgsClickPosition", clkPosition);
                    bundle.putParcelableArrayList("classAlbum", classAlbumAdapter.getPhotos());
                    ActivityUtils.stepInto(getActivity(), ClassAlbumImgBrowserActivity.class, bundle);
                }
            });
        }

        classAlbum.setAdapter(classAlbumAdapter);
    }

    @Override
    public void onRightTextClick(View v) {
        // The popup is created once and reused, and gets the presenter so its album actions go
        // straight to it; the isShowing check keeps a second tap from showing it twice.
        if (classAlbumManagerPopupWindow == null) {
            classAlbumManagerPopupWindow = new ClassAlbumManagerPopupWindow(getActivity(), _presenter);
        }

        if (!classAlbumManagerPopupWindow.isShowing()) {
            classAlbumManagerPopupWindow.showFromBottom(v);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public String visitAlbumTitle() {
        return getIntent().getStringExtra("albumTitle");
    }

    private void updateAlbumTitle(String newTitle) {
        titleBar.setTitle(newTitle);
    }


    @Override
    public String visitClassId() {
        return getIntent().getStringExtra("classId");
    }
}
