/*
 * Single callback that receives an untyped object when an edit is requested.
 */
package com.drasato.maxen.teacher.adapter.managerclass.delegate;

public interface EditImgDescDelegate {

    void onEdit(Object object);

}
