/*
 * Declares a package-private class with no fields or methods.
 */
package com.ralvaro.skincare.ui;

class EmptyViewHolder {
}
