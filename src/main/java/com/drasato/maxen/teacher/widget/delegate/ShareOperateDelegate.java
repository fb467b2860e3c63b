/*
 * Callbacks for share actions, each taking the share id: praise, collect, their two removals,
 * comment and delete.
 */
package com.drasato.maxen.teacher.widget.delegate;

public interface ShareOperateDelegate {
        void onPraiseShare(String shareId);
        void onRemoveSharePraise(String shareId);

        void onCollectShare(String shareId);
        void onRemoveShareCollection(String shareId);

        void onCommentShare(String shareId);

        void onDelShare(String shareId);
}
