/*
 * Pairs a TextView with an int time in public fields, with no accessors.
 */
package com.quadavan.app.bean.home;

import android.widget.TextView;

public class HomeHandlerBean {
    public TextView tv;
    public int time;
}
