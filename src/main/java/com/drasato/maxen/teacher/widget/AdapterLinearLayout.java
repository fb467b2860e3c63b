/*
 * Lays out one child view per item of a BaseAdapter inside a LinearLayout, and rebuilds all
 * children whenever the adapter reports a change through the registered observer.
 */
package com.drasato.maxen.teacher.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class AdapterLinearLayout extends LinearLayout {
    private BaseAdapter mAdapter;
    private DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshViews();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    };

    public AdapterLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the first adapter is kept and observed; later calls are ignored.
     */
    public void setAdapter(BaseAdapter adapter) {
        if (mAdapter == null) {
            mAdapter = adapter;
            mAdapter.registerDataSetObserver(observer);
            refreshViews();
        }
    }

    /**
     * Clears and recreates every child, passing null as the view to reuse, so each refresh asks
     * getView for a new view for every item; with no adapter it does nothing.
     */
    private void refreshViews() {
        if (mAdapter != null) {
            removeAllViews();
            for (int i = 0; i < mAdapter.getCount(); i++) {
                View child = mAdapter.getView(i, null, this);
                addView(child, i);
            }
        }
    }
}
