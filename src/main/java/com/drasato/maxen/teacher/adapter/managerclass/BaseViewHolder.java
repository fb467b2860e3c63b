/*
 * Row holder: attachView looks up child views, bind fills them per item.
 */
package com.drasato.maxen.teacher.adapter.managerclass;

import android.view.View;

public interface BaseViewHolder<T> {

	public void attachView(View convertView);
	
	public void bind(T data);
	
}
