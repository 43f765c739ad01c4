/*
 * A ListView that declines to intercept touch streams that are mostly horizontal, leaving those
 * drags to its children. The threshold is the platform's scaled paging touch slop. The position
 * recorded on ACTION_DOWN is the reference for the deltas on every later ACTION_MOVE, and all
 * other actions go to the normal ListView interception.
 */
package com.ralvaro.skincare.ui.view;

import android.content.Context;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

public class PagingListView extends ListView {
    private int touchSlop;
    /**
     * Raw screen coordinates of the last ACTION_DOWN. They are not updated on moves, so each delta
     * is measured from the start of the gesture.
     */
    private int lastY;
    private int lastX;

    public PagingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int y = (int) event.getRawY();
        int x = (int) event.getRawX();

        boolean intercepted = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                lastY = y;
                lastX = x;
                intercepted = super.onInterceptTouchEvent(event);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int deltaY = y - lastY;
                int deltaX = x - lastX;

                // Example with a slop of 16: dx=40 and dy=10 give 40 ≥ 25 and 40 > 16, so the list
                // does not intercept. With dy=20, 50 > 40, so ListView decides as usual.
                float absDiffX = Math.abs(deltaX);
                // 横向拖动占主导且超过翻页阈值时不拦截事件
                if (absDiffX >= 2.5 * Math.abs(deltaY) && absDiffX > touchSlop) {
                    intercepted = false;
                } else {
                    intercepted = super.onInterceptTouchEvent(event);
                }
                break;
            }
            default: {
                intercepted = super.onInterceptTouchEvent(event);
                break;
            }
        }

        return intercepted;
    }
}
