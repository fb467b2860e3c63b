/*
 * Extends the text share row with a grid of thumbnail images. The grid's adapter and click
 * listener are created on the first bind and reused afterwards; later binds only swap in the new
 * thumbnail list. The grid's tag holds the current share, so a tap reports the share the row shows
 * now together with the tapped position.
 */
package com.drasato.maxen.teacher.adapter.share;

import android.view.View;
import android.widget.AdapterView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.share.delegate.OnBrowserImgsDelegate;
import com.drasato.maxen.teacher.bean.share.ShareContent;
import com.drasato.maxen.teacher.widget.FixedGridView;
import com.drasato.maxen.teacher.widget.delegate.ShareOperateDelegate;
import com.drasato.maxen.teacher.widget.listener.OnOnceItemClickListener;

public class ImgsViewHolder extends TextViewHolder {

    private ShareImgsAdapter imgsAdapter;
    private FixedGridView imgs;
    private OnBrowserImgsDelegate browserImgsDelegate;

    public ImgsViewHolder(ShareOperateDelegate shareOperateDelegate, OnBrowserImgsDelegate browserImgsDelegate) {
        super(shareOperateDelegate);
        this.browserImgsDelegate = browserImgsDelegate;
    }

    @Override
    public void attachView(View convertView) {
        super.attachView(convertView);
        imgs = (FixedGridView) convertView.findViewById(R.id.shareImgsContent);
    }

    @Override
    public void bind(ShareContent content) {
        super.bind(content);

        // The tag is set before the listener exists and is read at tap time, so the first bound
        // share is not captured.
        imgs.setTag(content);

        if (imgsAdapter == null) {
            imgsAdapter = new ShareImgsAdapter(content.getThumPic());
            imgs.setAdapter(imgsAdapter);
            imgs.setOnItemClickListener(new OnOnceItemClickListener() {
                @Override
                public void onOnceItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position is the index of the tapped thumbnail within the grid.
                    if (browserImgsDelegate != null)
                        browserImgsDelegate.onBrowserImgs((ShareContent) imgs.getTag(), position);
                }
            });
        } else
            imgsAdapter.refresh(content.getThumPic());
    }
}
