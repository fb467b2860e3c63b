/*
 * onScroll decides which section header is pinned and how far it is pushed up, keeping the view,
 * its section and the offset in fields; dispatchDraw then measures that view when needed and
 * paints it over the rows, and setAdapter resets all of this.
 */
package com.drasato.maxen.teacher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView over a SectionedBaseAdapter that keeps the header of the topmost section drawn at the
 * top; the next section's header pushes it up as it arrives.
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Null when the adapter is not a SectionedBaseAdapter, which turns off both pinning and
     * sectioned clicks.
     */
    private SectionedBaseAdapter adapter;
    private View currentHeader;
    private int currentSection = -1;
    /**
     * Zero or negative: how many pixels above the list top the pinned header is drawn.
     */
    private int headerOffset;

    public PinnedHeaderListView(Context context) {
        super(context);
        // This view is the list's single scroll listener, so a caller's later setOnScrollListener
        // replaces it and pinning stops.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
        // Dropping the old header keeps a view made by the previous adapter from being passed back
        // as convertView.
        currentHeader = null;
        currentSection = -1;
        super.setAdapter(adapter);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Rows added with addHeaderView come first, so subtracting them gives the adapter
        // position; while such a row is on top, nothing is pinned.
        int position = firstVisibleItem - getHeaderViewsCount();
        if (adapter == null || visibleItemCount == 0 || position < 0 || position >= adapter.getCount()) {
            currentHeader = null;
            return;
        }
        int section = adapter.getSectionForPosition(position);
        if (currentHeader == null || section != currentSection) {
            // The current header goes in as convertView so the adapter can rebind it; forceLayout
            // then makes dispatchDraw measure it again.
            currentHeader = adapter.getSectionHeaderView(section, currentHeader, this);
            currentSection = section;
            currentHeader.forceLayout();
        }
        headerOffset = 0;
        // Child i is row position + i, and the first section header below the top row decides the
        // push; with a 48 px header and the next header's top at 30, the offset is 30 - 48 = -18.
        for (int i = 1; i < visibleItemCount; i++) {
            if (position + i < adapter.getCount() && adapter.isSectionHeader(position + i)) {
                int top = getChildAt(i).getTop();
                int height = currentHeader.getHeight() > 0 ? currentHeader.getHeight() : currentHeader.getMeasuredHeight();
                if (top < height) {
                    headerOffset = top - height;
                }
                break;
            }
        }
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    private void measureHeader() {
        // Exact content width and unspecified height give the header its natural height; it is
        // laid out at 0,0 because dispatchDraw places it with a translate.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        currentHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        currentHeader.layout(0, 0, currentHeader.getMeasuredWidth(), currentHeader.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so that the header covers the rows; it is re-measured after
        // forceLayout or after a width change.
        super.dispatchDraw(canvas);
        if (currentHeader != null) {
            if (currentHeader.isLayoutRequested() || currentHeader.getWidth() != getWidth() - getPaddingLeft() - getPaddingRight()) {
                measureHeader();
            }
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + headerOffset);
            currentHeader.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Maps the flat position to a section and a position within it: a header row goes to
     * onSectionClick, any other row to onItemClick.
     */
    public static abstract class OnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int rawPosition, long id) {
            // Works only on a PinnedHeaderListView; with sections of sizes 2 and 3, rows 0 and 3
            // are headers, and row 5 gives section 1, position 1.
            PinnedHeaderListView list = (PinnedHeaderListView) adapterView;
            SectionedBaseAdapter adapter = list.adapter;
            int position = rawPosition - list.getHeaderViewsCount();
            if (adapter == null || position < 0 || position >= adapter.getCount()) {
                return;
            }
            int section = adapter.getSectionForPosition(position);
            if (adapter.isSectionHeader(position)) {
                onSectionClick(adapterView, view, section, id);
            } else {
                onItemClick(adapterView, view, section, adapter.getPositionInSectionForPosition(position), id);
            }
        }

        public abstract void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id);

        public abstract void onSectionClick(AdapterView<?> adapterView, View view, int section, long id);
    }
}
