/*
 * Lists region names for one level of PickRegionActivity, with the level given by mode. Each row
 * is a single TextView kept in the row's tag for reuse. Each bind attaches a
 * RegionItemClickListener holding the row's position, and that listener reads items and mode back
 * from this adapter.
 */
package com.ralvaro.skincare.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvaro.skincare.R;

import java.util.ArrayList;
import java.util.List;

class RegionListAdapter extends BaseAdapter {
    final PickRegionActivity  activity;

    /**
     * Starts empty, not null. setItems may still store null, and getCount then reports 0 rows.
     */
    List<String> items = new ArrayList<String>();
    private Context context;
    int mode;

    public RegionListAdapter(PickRegionActivity activity, Context context, int mode) {
        this.activity = activity;
        this.context = context;
        this.mode = mode;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        TextView textView = null;
        // A recycled row already holds its TextView in its tag, so only new rows are inflated and
        // searched.
        if (view == null) {
            view = View.inflate(context, R.layout.region_item, null);
            textView = (TextView) view.findViewById(R.id.region_item_textview);
            view.setTag(textView);
        } else {
            textView = (TextView) view.getTag();
        }
        textView.setText(items.get(position));
        // The listener is replaced on each bind so a recycled row reports its current position.
        view.setOnClickListener(new RegionItemClickListener(this, position));
        return view;
    }
}
