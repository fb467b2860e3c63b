/*
 * Base for MVP fragments used as pages that follow a selected class: callers pass the class with
 * setCurrentClass, then call loadCurrentClassData to fetch data for it.
 */
package com.drasato.maxen.teacher.ui.fragment;

import com.drasato.maxen.teacher.bean.classmanager.MaxenClass;
import com.drasato.maxen.teacher.mvp.BaseMvpFragment;
import com.drasato.maxen.teacher.mvp.BasePresenter;
import com.drasato.maxen.teacher.mvp.BaseView;

public abstract class PagerFragment<V extends BaseView,T extends BasePresenter<V>> extends BaseMvpFragment<V,T> {

    public abstract void setCurrentClass(MaxenClass clazz);

    public abstract void loadCurrentClassData();

}
