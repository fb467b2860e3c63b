/*
 * Lets a teacher pick photos from the camera or the gallery and upload them to a chosen class
 * album. Taps on the album row and the add-images row go through one once-click listener: the
 * album row asks the presenter to choose an album for the class, and the add row opens a bottom
 * popup offering camera or gallery. Activity results go to the presenter, which pushes the
 * selection back through setSelectedPhotos and the chosen album through setSelectedAlbum. The
 * right title-bar text starts the upload, with the class and album ids read from the intent.
 */
package com.drasato.maxen.teacher.ui;

import album.bean.NativeImageInfo;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.managerclass.ClassAlbumUploadImgsAdapter;
import com.drasato.maxen.teacher.bean.classmanager.ClassAlbum;
import com.drasato.maxen.teacher.mvp.BaseMvpActivity;
import com.drasato.maxen.teacher.mvp.presenter.ClassAlbumImgsUploadPresenter;
import com.drasato.maxen.teacher.mvp.view.ClassAlbumImgsUploadView;
import com.drasato.maxen.teacher.utils.CacheUtils;
import com.drasato.maxen.teacher.widget.AdapterLinearLayout;
import com.drasato.maxen.teacher.widget.delegate.ImageSelectDelegate;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;
import com.drasato.maxen.teacher.widget.popupwindow.ImageSelectorPopupWindow;

import java.util.ArrayList;

/**
 * 班级相册-图片上传
 *
 */
public class ClassAlbumImgsUploadActivity extends BaseMvpActivity<ClassAlbumImgsUploadView, ClassAlbumImgsUploadPresenter> implements ClassAlbumImgsUploadView {

    private RelativeLayout chooseAlbum;
    private TextView albumName;
    private LinearLayout addImgs;
    private AdapterLinearLayout imgs;
    private ClassAlbumUploadImgsAdapter classAlbumUploadImgsAdapter;

    /**
     * Shared by both clickable rows and dispatched by view id; any other view id is ignored.
     */
    private OnOnceClickListener onceClickListener = new OnOnceClickListener() {
        @Override
        public void onOnceClick(View v) {
            switch (v.getId()) {
                case R.id.chooseAlbum:
                    _presenter.onChooseClassAlbum(visitClassId());
                    break;
                case R.id.addImgs:
                    displayImageSelectorWindow();
                    break;
                default:
                    break;
            }
        }
    };

    private ImageSelectorPopupWindow imageSelectorPopupWindow = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classalbum_imgs_upload;
    }

    @Override
    protected void onViewCreated() {
        (chooseAlbum = ((RelativeLayout) findViewById(R.id.chooseAlbum))).setOnClickListener(onceClickListener);
        albumName = ((TextView) findViewById(R.id.albumName));
        (addImgs = ((LinearLayout) findViewById(R.id.addImgs))).setOnClickListener(onceClickListener);
        imgs = ((AdapterLinearLayout) findViewById(R.id.imgs));
        // The album name shown before any album is chosen comes from the albumTitle extra;
        // setSelectedAlbum replaces it later.
        refreshAlbumTitle(getIntent().getStringExtra("albumTitle"));
    }

    private void displayImageSelectorWindow() {
        if (imageSelectorPopupWindow == null) {
            imageSelectorPopupWindow = new ImageSelectorPopupWindow(getActivity(), new ImageSelectDelegate() {
                @Override
                public void onTakePhoto() {
                    // Taking a photo needs external storage; without an SD card the presenter is
                    // not called and the user only sees a message.
                    if (CacheUtils.sdCardExist()) {
                        _presenter.onTakePhoto();
                    } else {
                        showMessage("SD卡不存在,请检查SD卡状态");
                    }
                }

                @Override
                public void onAlbum() {
                    _presenter.onAddClassPhotos();
                }
            });
        }

        if (!imageSelectorPopupWindow.isShowing()) {
            // Anchored to the title bar; the popup is created once and reused, and the isShowing
            // check stops a repeated tap from showing it again.
            imageSelectorPopupWindow.showFromBottom(titleBar);
        }
    }

    @Override
    protected ClassAlbumImgsUploadPresenter createPresenter() {
        if (_presenter == null) {
            _presenter = new ClassAlbumImgsUploadPresenter();
        }
        return _presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded as is, with its request and result codes, so the presenter
        // decides what each one means.
        _presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setSelectedPhotos(ArrayList<NativeImageInfo> photos) {
        // The first call builds the adapter, which also gets the presenter; later calls refresh
        // that same adapter with the new list, so the view keeps a single adapter.
        if (classAlbumUploadImgsAdapter == null) {
            classAlbumUploadImgsAdapter = new ClassAlbumUploadImgsAdapter(photos, _presenter);
            imgs.setAdapter(classAlbumUploadImgsAdapter);
        } else {
            classAlbumUploadImgsAdapter.refresh(photos);
        }
    }

    @Override
    public void setSelectedAlbum(ClassAlbum album) {
        // The chosen album's id takes the place of the one the screen was opened with.
        getIntent().putExtra("albumId", album.getId());
        refreshAlbumTitle(album.getTitle());
    }

    private void refreshAlbumTitle(String newTitle) {
        albumName.setText(newTitle);
    }

    @Override
    public void onRightTextClick(View v) {
        _presenter.onUploadImgs();
    }

    @Override
    public String visitClassId() {
        return getIntent().getStringExtra("classId");
    }

    @Override
    public String visitAlbumId() {
        return getIntent().getStringExtra("albumId");
    }
}
