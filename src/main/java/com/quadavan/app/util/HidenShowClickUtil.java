/*
 * Switches a text block between a three-line preview and its full length, keeping an arrow's
 * rotation and a label in step with that state.
 */
package com.quadavan.app.util;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 内容的展开与收起：收起时只显示前几行，箭头朝下；展开时显示全部，箭头朝上
 */
public class HidenShowClickUtil {
    /**
     * 收起状态显示的行数
     */
    private static final int HIDEN_LINES = 3;

    /**
     * @param isHiden 点击前是否为收起状态，是则展开，否则收起
     * @param content 内容
     * @param arrow   箭头
     * @param label   "展开"/"收起"文字
     */
    public void hidenShow(boolean isHiden, TextView content, ImageView arrow, TextView label) {
        if (isHiden) {
            // Integer.MAX_VALUE removes the line limit, and 180 degrees turns the arrow around
            // from its resting direction.
            content.setMaxLines(Integer.MAX_VALUE);
            arrow.setRotation(180);
            label.setText("收起");
        } else {
            content.setMaxLines(HIDEN_LINES);
            arrow.setRotation(0);
            label.setText("展开");
        }
    }
}
