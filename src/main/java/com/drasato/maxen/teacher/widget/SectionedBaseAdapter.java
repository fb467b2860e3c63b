/*
 * Subclasses supply per-section counts, items and views; every flat-position method here walks the
 * sections from the start, so getCountForSection is called often and must give stable answers.
 */
package com.drasato.maxen.teacher.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Flattens sections into one list: each section is its header row followed by its items.
 * Headers and items are separate view types, so a header view is never recycled as an item.
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        int count = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            // The +1 is the header row, so an empty section still takes one row; sizes [2, 0, 3]
            // give 3 + 1 + 4 = 8.
            count += getCountForSection(s) + 1;
        }
        return count;
    }

    /**
     * Null for a header row.
     */
    @Override
    public Object getItem(int position) {
        if (isSectionHeader(position)) {
            return null;
        }
        return getItem(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public long getItemId(int position) {
        // The flat position is the id, so ids shift when rows are added above.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        if (isSectionHeader(position)) {
            return getSectionHeaderView(section, convertView, parent);
        }
        return getItemView(section, getPositionInSectionForPosition(position), convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        // Must stay in step with the two values getItemViewType returns.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    public boolean isSectionHeader(int position) {
        return getPositionInSectionForPosition(position) == -1;
    }

    public int getSectionForPosition(int position) {
        int start = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            // start is one past the section's last row; with sizes [2, 0, 3] the ends are 3, 4 and
            // 8, so position 3 is section 1's header. Past the end gives the last section, and no
            // sections gives -1.
            start += getCountForSection(s) + 1;
            if (position < start) {
                return s;
            }
        }
        return getSectionCount() - 1;
    }

    /**
     * -1 for a header row.
     */
    public int getPositionInSectionForPosition(int position) {
        int start = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            int size = getCountForSection(s) + 1;
            if (position < start + size) {
                // Subtracting 1 skips the header: position 5 lies in section 2 (start 4), giving 5
                // - 4 - 1 = 0.
                return position - start - 1;
            }
            start += size;
        }
        // An out-of-range position also yields -1, and so counts as a header.
        return -1;
    }
}
