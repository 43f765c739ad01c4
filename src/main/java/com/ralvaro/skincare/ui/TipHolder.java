/*
 * Holds a tip row's root view and the text view inside it.
 */
package com.ralvaro.skincare.ui;

import android.view.View;
import android.widget.TextView;

class TipHolder {

    View rootView;
    TextView textView;
}
