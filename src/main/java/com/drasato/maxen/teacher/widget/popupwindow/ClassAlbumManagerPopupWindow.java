/*
 * Bottom menu popup with album-info, upload and cancel items; each item closes it, the first two
 * after calling the matching delegate method. showFromBottom places it full-width at the bottom
 * centre and calls ScreenUtils.becomeDark, which the dismiss listener pairs with becomeNormal.
 */
package com.drasato.maxen.teacher.widget.popupwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.utils.ScreenUtils;
import com.drasato.maxen.teacher.widget.delegate.ClassAlbumManageDelegate;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;

public class ClassAlbumManagerPopupWindow extends BasePopupWindow {

    private TextView albumInfo, uploadImgs, cancel;
    private ClassAlbumManageDelegate delegate;

    public ClassAlbumManagerPopupWindow(Activity activity, ClassAlbumManageDelegate delegate) {
        super(activity);
        // Stored after super() has run onViewCreated; the listeners read it only on click.
        this.delegate = delegate;
    }

    @Override
    protected int getWndWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWndHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_class_album_manager;
    }

    @Override
    protected void otherAttrs() {
        // Uses the popupAnimation style for showing and hiding.
        setAnimationStyle(R.style.popupAnimation);
    }

    @Override
    protected void onViewCreated(View contentView) {
        albumInfo = (TextView) contentView.findViewById(R.id.classAlbumInfo);
        uploadImgs = (TextView) contentView.findViewById(R.id.uploadImgs);
        cancel = (TextView) contentView.findViewById(R.id.cancel);

        albumInfo.setOnClickListener(new OnOnceClickListener() {
            @Override
            public void onOnceClick(View view) {
                // Called without a null check, so a non-null delegate is required; the delegate
                // runs before dismiss, and so before becomeNormal.
                delegate.onAlbumInfo();
                dismiss();
            }
        });
        uploadImgs.setOnClickListener(new OnOnceClickListener() {
            @Override
            public void onOnceClick(View view) {
                delegate.onUploadImgToAlbum();
                dismiss();
            }
        });
        cancel.setOnClickListener(new OnOnceClickListener() {
            @Override
            public void onOnceClick(View view) {
                dismiss();
            }
        });
        registerDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils.becomeNormal(baseActivity);
            }
        });
    }

    public void showFromBottom(View parent) {
        // BOTTOM | CENTER_HORIZONTAL with zero offsets pins the window to the bottom edge,
        // spanning the width given by getWndWidth.
        super.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        ScreenUtils.becomeDark(baseActivity, 0.5f);
    }
}
