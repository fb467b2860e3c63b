package com.drasato.maxen.teacher.widget.delegate;

/**
 * Callbacks for praising, collecting and commenting on a share, and for removing a praise or
 * collection.
 */
public interface ShareDetailOperateDelegate {

    void onPraiseShare();
    void onCollectShare();
    void onCommentShare();
    void onRemoveSharePraise();
    void onRemoveShareCollection();
}
