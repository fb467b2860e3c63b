/*
 * Plain RecyclerView holder that only wraps the given item view for IndicatorAdapter.
 */
package com.drasato.maxen.teacher.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class IndicatorViewHolder extends RecyclerView.ViewHolder{
    public IndicatorViewHolder(View itemView) {
        super(itemView);
    }
}
