// Stand-in for the auto-view-pager library's page factory, which no registry serves: makes the
// view wrapper of one page.
package cn.android.widget.autoviewpager.adapter;

import android.content.Context;

public interface ViewCreator<T>
{
	ViewWrapper<T> createView(Context context);
}
