/*
 * Three no-argument callbacks, one each for the praise, collect and comment types.
 */
package com.drasato.maxen.teacher.widget.delegate;

public interface ChangeShareContentDetailTypeDelegate {
    void onPraiseType();
    void onCollectType();
    void onCommentType();
}
