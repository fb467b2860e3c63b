/*
 * Composes an image post from a text field, a pin toggle and a grid of chosen images. Tapping the
 * add button opens a popup, built once and reused, whose camera and album choices are handed to
 * the presenter. Every activity result also goes to the presenter, which sends the image list back
 * through setSelectedImages and the add-tip visibility through updateAddimgTipStatus. Tapping a
 * grid cell opens a browser over all chosen images, starting at that cell. Releasing passes the
 * text and pin state to the presenter, and visitClassId supplies the class id from the launch
 * intent.
 */
package com.drasato.maxen.teacher.ui.share;

import album.bean.NativeImageInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.share.ReleasingImgsAdapter;
import com.drasato.maxen.teacher.bean.classmanager.MaxenClass;
import com.drasato.maxen.teacher.mvp.BaseMvpActivity;
import com.drasato.maxen.teacher.mvp.presenter.ShareImgsPresenter;
import com.drasato.maxen.teacher.mvp.view.ShareImgsView;
import com.drasato.maxen.teacher.ui.SimpleImgsBrowserActivity;
import com.drasato.maxen.teacher.utils.ActivityUtils;
import com.drasato.maxen.teacher.utils.CacheUtils;
import com.drasato.maxen.teacher.widget.FixedGridView;
import com.drasato.maxen.teacher.widget.ScaleImageView;
import com.drasato.maxen.teacher.widget.delegate.ImageSelectDelegate;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;
import com.drasato.maxen.teacher.widget.listener.OnOnceItemClickListener;
import com.drasato.maxen.teacher.widget.popupwindow.ImageSelectorPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布图片类型消息
 */

public class ShareImgsActivity extends BaseMvpActivity<ShareImgsView, ShareImgsPresenter> implements ShareImgsView {
    private EditText shareContent;

    private ToggleButton pushTop;
    private FixedGridView imgsGrid;
    private LinearLayout addContainer;
    private ScaleImageView addImgs;

    /**
     * Stays null until the first setSelectedImages call, so it exists whenever the grid has cells
     * to tap.
     */
    private ReleasingImgsAdapter imgsAdapter;

    /**
     * Only the add button is wired to this listener, so the switch has just that one case.
     */
    private OnOnceClickListener onceClickListener = new OnOnceClickListener() {
        @Override
        public void onOnceClick(View v) {
            switch (v.getId()) {
                case R.id.addImgs:
                    displayImageSelectorWindow();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_imgs_share;
    }

    @Override
    protected void onViewCreated() {
        shareContent = (EditText) findViewById(R.id.textContent);
        pushTop = (ToggleButton) findViewById(R.id.pushTop);
        imgsGrid = (FixedGridView) findViewById(R.id.imgsGrid);
        addContainer = (LinearLayout) findViewById(R.id.addContainer);
        addImgs = (ScaleImageView) findViewById(R.id.addImgs);

        addImgs.setOnClickListener(onceClickListener);

        // The whole adapter list is sent, and the tapped position indexes into it: with three
        // images, tapping the second sends all three URLs and position 1.
        imgsGrid.setOnItemClickListener(new OnOnceItemClickListener() {
            @Override
            public void onOnceItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle extras = new Bundle();
                ArrayList<String> selectedImgs = new ArrayList<>();

                for (int i = 0; i < imgsAdapter.getCount(); i++) {
                    selectedImgs.add(((NativeImageInfo) imgsAdapter.getItem(i)).url);
                }
                extras.putStringArrayList("simpleImgs", selectedImgs);
                extras.putInt("simpleImgsClickPosition", position);
                ActivityUtils.stepInto(getActivity(), SimpleImgsBrowserActivity.class, extras);
            }
        });
    }

    @Override
    protected ShareImgsPresenter createPresenter() {
        // Hands back the existing presenter rather than building a second one.
        if (_presenter == null) {
            _presenter = new ShareImgsPresenter();
        }
        return _presenter;
    }

    /**
     * Built lazily on the first tap and kept for the activity's lifetime, so the delegate below is
     * created only once.
     */
    private ImageSelectorPopupWindow imageSelectorPopupWindow = null;

    private void displayImageSelectorWindow() {
        if (imageSelectorPopupWindow == null) {
            imageSelectorPopupWindow = new ImageSelectorPopupWindow(getActivity(), new ImageSelectDelegate() {
                @Override
                public void onTakePhoto() {
                    // The camera needs the SD card; without one, only a message is shown and the
                    // presenter is never asked.
                    if (CacheUtils.sdCardExist()) {
                        _presenter.takePhoto();
                    } else {
                        showMessage("SD卡不存在,请检查SD卡状态");
                    }
                }

                @Override
                public void onAlbum() {
                    _presenter.addPhotos();
                }
            });
        }
        // Skips the show call while the popup is already open, so a repeated tap does not show it
        // twice.
        if (!imageSelectorPopupWindow.isShowing()) {
            imageSelectorPopupWindow.showFromBottom(titleBar);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded unfiltered, so the presenter must tell camera and album returns
        // apart by request code.
        _presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void updateAddimgTipStatus(boolean show) {
        // GONE also removes the tip from layout, letting the grid take its space.
        if (show) {
            addContainer.setVisibility(View.VISIBLE);
        } else {
            addContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRightTextClick(View v) {
        // The pin state is read at the moment of release, not stored earlier.
        _presenter.onReleaseShareContent(shareContent.getText().toString(), pushTop.isChecked());
    }

    @Override
    public void onLeftTextClick(View v) {
        finish();
    }

    @Override
    public String visitClassId() {
        // Returns an empty string when the launch intent carries no "currentClass" extra.
        MaxenClass currentClass = getIntent().getParcelableExtra("currentClass");
        return currentClass != null ? currentClass.getId() : "";
    }

    @Override
    public void setSelectedImages(List<NativeImageInfo> selectedImages) {
        // The first list creates the adapter, which also gets the presenter; later lists refresh
        // that same adapter in place.
        if (imgsAdapter == null) {
            imgsAdapter = new ReleasingImgsAdapter(selectedImages, _presenter);
            imgsGrid.setAdapter(imgsAdapter);
        } else {
            imgsAdapter.refresh(selectedImages);
        }
    }
}
