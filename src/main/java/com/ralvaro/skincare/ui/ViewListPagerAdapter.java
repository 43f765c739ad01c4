/*
 * Pages through a list of ready-made views, using each view itself as its page key.
 */
package com.ralvaro.skincare.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

class ViewListPagerAdapter extends PagerAdapter {

    List<View> views;

    public ViewListPagerAdapter() {
        views = new ArrayList<View>();
    }

    /**
     * Copies into its own list and does not notify; the pager only sees a new count after
     * notifyDataSetChanged.
     */
    public void setViews(List<View> views) {
        this.views.clear();
        this.views.addAll(views);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returning the view as the key is what lets isViewFromObject compare by identity.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
