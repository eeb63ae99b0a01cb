package com.quadavan.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


/** Helpers of the Home tab's tests: records put on the server, rows found by their text. */
public abstract class HomeAreaTest extends AppTest {

    /** The row of a list that shows the text (waiting for it), scrolling the list to it. */
    protected View row(RecyclerView list, String text) throws Exception {
        View[] found = new View[1];
        host.runUntil(() -> (found[0] = search(list, text)) != null, 10000);
        if (found[0] == null) {
            throw new AssertionError("no row shows " + text);
        }
        return found[0];
    }

    private static View search(RecyclerView list, String text) {
        idle();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && find(holder.itemView, text) != null) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Taps the shown text that says text (in the popup or dialog in front, else in the screen in front; waiting for it). */
    protected void tap(String text) throws Exception {
        View[] view = new View[1];
        host.runUntil(() -> (view[0] = shown(text)) != null, 10000);
        if (view[0] == null) {
            throw new AssertionError("not shown: " + text + " in " + Host.texts(host.current));
        }
        // a touch goes to the first clickable view from the text outwards
        View target = view[0];
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        click(target);
    }

    /** Whether the popup or dialog in front, else the screen in front, shows the text. */
    protected boolean visible(String text) {
        return shown(text) != null;
    }

    private View shown(String text) {
        android.widget.PopupWindow popup = shadowOf(Host.app()).getLatestPopupWindow();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View view = popup != null && popup.isShowing() ? find(popup.getContentView(), text) : null;
        view = view == null && dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : view;
        return view != null ? view : find(host.current.getWindow().getDecorView(), text);
    }

    /** The shown text view in the tree that says text: a clickable one first. */
    protected static TextView find(View view, String text) {
        java.util.List<TextView> found = new java.util.ArrayList<>();
        collect(view, text, found);
        for (TextView candidate : found) {
            if (candidate.isClickable()) {
                return candidate;
            }
        }
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View view, String text, java.util.List<TextView> found) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }
}
