/*
 * Abstract adapter for ShareOperateDelegate whose five other callbacks do nothing, so a subclass
 * overrides only the actions it needs.
 */
package com.drasato.maxen.teacher.widget.delegate;

public abstract class ShareOperateDelegateImpl implements ShareOperateDelegate {

        @Override
        public void onPraiseShare(String shareId) {

        }

        @Override
        public void onRemoveSharePraise(String shareId) {

        }

        @Override
        public void onCollectShare(String shareId) {

        }

        @Override
        public void onRemoveShareCollection(String shareId) {

        }

        @Override
        public void onCommentShare(String shareId) {

        }

        @Override
        public void onDelShare(String shareId) {
                // Delete is the one action a subclass must handle, through onDelShareImpl.
                onDelShareImpl(shareId);
        }

        public abstract void onDelShareImpl(String shareId);
}
