/*
 * RecyclerView adapter over IndicatorViewHolder that, as written, reports zero items, creates no
 * holders, binds nothing and keeps the default view type.
 */
package com.drasato.maxen.teacher.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class IndicatorAdapter extends RecyclerView.Adapter<IndicatorViewHolder>{

    @Override
    public IndicatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(IndicatorViewHolder holder, int position) {

    }

    /**
     * With a count of 0, the list never asks for holders.
     */
    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
