/*
 * Holds the attached view only through a weak reference, so the presenter does not by itself keep
 * an activity or fragment alive.
 */
package com.drasato.maxen.teacher.mvp;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends BaseView> {
	protected Reference<V> viewRef;

	public void onAttachView(V view) {
		viewRef = new WeakReference<V>(view);
	}

	public void onDetachView() {
		if (isViewAttached()) {
			viewRef.clear();
			viewRef = null;
		}
	}

	public V getView() {
		// Throws NullPointerException before onAttachView or after onDetachView, and returns null
		// once the view is collected; check isViewAttached first.
		return viewRef.get();
	}

	public boolean isViewAttached() {
		return viewRef != null && viewRef.get() != null;
	}
}
