/*
 * Clears the title view's selected state when the share popup closes, so the title stops looking
 * active.
 */
package com.ralvaro.skincare.ui;

import android.widget.PopupWindow;

class PostDetailDismissListener implements PopupWindow.OnDismissListener {
        final PostDetailActivity activity;

        PostDetailDismissListener(PostDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss() {
            activity.titleBar.getTitleView().setSelected(false);
        }
    }
