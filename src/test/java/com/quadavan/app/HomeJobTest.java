package com.quadavan.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Helpers of the Home tab's job tests: records put on the server, rows found by their text. */
public abstract class HomeJobTest extends AppTest {

    /** Adds a record of the kind to the server's store. */
    protected JsonObject add(String kind, String json) {
        return host.backend.store.add(kind, new JsonParser().parse(json).getAsJsonObject());
    }

    /** The row of a list that shows the text, scrolling the list to it. */
    protected View row(RecyclerView list, String text) throws Exception {
        host.step();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            host.step();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && find(holder.itemView, text) != null) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the shown text view that says text (in the screen in front). */
    protected void tap(String text) throws Exception {
        View view = find(host.current.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("not shown: " + text + " in " + Host.texts(host.current));
        }
        click(view);
    }

    /** The first shown text view in the tree that says text. */
    protected static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
