package com.ralvaro.skincare.ui.view;

import android.view.View;

/**
 * Optional hook, called after the photo viewer has been started.
 */
public interface PhotoClickCallback {
    /**
     * 点击事件回调
     *
     * @param v        被点击的view对象
     * @param position 被点击图片的索引值
     */
    public void onPhotoClick(View v, int position);
}
