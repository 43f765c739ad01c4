/*
 * Finishes the welcome screen with RESULT_OK when the user swipes left on the last page of the
 * pager.
 */
package com.ralvaro.skincare.ui;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

class WelcomePagerTouchListener implements View.OnTouchListener {

    final WelcomeActivity activity;
     private float downX;

   WelcomePagerTouchListener(WelcomeActivity activity) {
        this.activity = activity;
        this.downX = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The x position at touch-down is kept to find the swipe direction on release.
                this.downX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                float newX = event.getX();
                ViewPager vp = (ViewPager) v;
                // E.g. with 3 pages, a swipe from x 600 to 200 while on index 2 finishes the
                // activity; v must be the ViewPager.
                if (newX < this.downX && vp.getCurrentItem() == activity.pages.size() - 1) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                break;
        }

        // Returning false leaves the events to the ViewPager, so normal paging still works.
        return false;
    }
}
