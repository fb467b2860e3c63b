/*
 * Base for pager presenters that remember the chosen class and the one before it. On return, a
 * page can tell whether the class changed and its content must be reloaded.
 */
package com.drasato.maxen.teacher.mvp.presenter;

import com.drasato.maxen.teacher.bean.classmanager.MaxenClass;
import com.drasato.maxen.teacher.mvp.BasePresenter;
import com.drasato.maxen.teacher.mvp.BaseView;

public abstract class PagerPresenter<V extends BaseView> extends BasePresenter<V> {
    
    protected MaxenClass currentClass; // 当前班级
    protected MaxenClass lastClass; // 上次班级

    public void setCurrentClass(MaxenClass currentClass) {
        if (currentClass.compareTo(this.currentClass) > 0) // 同一班级再选一次时保留上次班级
            this.lastClass = this.currentClass;
        this.currentClass = currentClass;
    }

    /**
     * 判断是否需要重新加载此对象内容
     * @return true 表示重新加载页面内容，false 反之
     */
    protected boolean isReLoadNeeded() {
        // Asking also sets lastClass to currentClass, so the next check compares the class with
        // itself.
        boolean isReLoadNeeded = currentClass.compareTo(lastClass) > 0;
        lastClass = currentClass;
        return isReLoadNeeded;
    }
}
