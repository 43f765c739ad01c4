package com.ralvaro.skincare.ui.view;

/**
 * Receives taps that PhotoItemClickListener forwards from the photo set grid.
 */
public interface PhotoSetItemListener {
    /**
     * Called when an item of the photo upload item has been selected.
     *
     * @param position Position of the item that has been selected
     */
    public void onItemSelected(int position);
}
