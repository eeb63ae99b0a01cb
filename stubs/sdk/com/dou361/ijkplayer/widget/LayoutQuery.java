/*
 * Stand-in for dou361 ijkplayer's LayoutQuery (com.dou361.ijkplayer, not served): id(...) picks a
 * view of the activity, text(...) sets its text when it is a TextView and it exists.
 */
package com.dou361.ijkplayer.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class LayoutQuery {

    private final Activity mActivity;
    private View mView;

    public LayoutQuery(Activity activity) {
        mActivity = activity;
    }

    public LayoutQuery id(int id) {
        mView = mActivity.findViewById(id);
        return this;
    }

    public LayoutQuery text(CharSequence text) {
        if (mView instanceof TextView) {
            ((TextView) mView).setText(text);
        }
        return this;
    }
}
