/*
 * Caches the image view of one grid cell, stored as that cell's tag.
 */
package com.ralvaro.skincare.ui.view;

class PhotoItemHolder {
    AsyncImageView image;
}
