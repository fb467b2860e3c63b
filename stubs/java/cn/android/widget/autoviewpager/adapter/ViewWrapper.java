// Stand-in for the auto-view-pager library's page view, which no registry serves: a page's view
// and the binding of its data.
package cn.android.widget.autoviewpager.adapter;

import android.view.View;

public interface ViewWrapper<T>
{
	View getView();

	void updateUi(int position, T data);
}
