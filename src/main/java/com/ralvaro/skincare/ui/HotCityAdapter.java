/*
 * Adapter over PickRegionActivity's hotCities list, which it reads on every call, so a change to
 * the list shows after notifyDataSetChanged. Each row gets a HotCityClickListener for its
 * position.
 */
package com.ralvaro.skincare.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Shows activity.hotCities. Rows are never recycled: every call builds a new centred TextView.
 */
class HotCityAdapter extends BaseAdapter {
    final PickRegionActivity activity;

    HotCityAdapter(PickRegionActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // hotCities must be non-null whenever the list asks for rows.
        return activity.hotCities.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.hotCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The view argument is ignored, so each call makes a new row and a new listener.
        TextView textView = new TextView(activity);
        textView.setGravity(Gravity.CENTER);
        textView.setText(activity.hotCities.get(position).getName());
        // The value is in scaled pixels, the unit setTextSize(float) uses.
        textView.setTextSize(18);
        textView.setTextColor(0xff757575);
        // Tapping a row saves that city and closes the picker, skipping the province and city
        // steps.
        textView.setOnClickListener(new HotCityClickListener(this, position));
        return textView;
    }
}
