package com.quadavan.app.activity.Home;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadavan.app.AppTest;
import com.quadavan.app.MainActivity;

/** Helpers of the Home tests: records the test makes, grid cells, list rows, paging. */
public abstract class HomeTest extends AppTest {

    /** Taps a cell of the home tab's grid once the grid is laid out. */
    protected void grid(MainActivity main, int cellId) throws Exception {
        waitFor("the home grid", () -> main.findViewById(cellId) != null && main.findViewById(cellId).isShown());
        click(main.findViewById(cellId));
    }

    /** Scrolls the list to its end, as a user does to load the next page. */
    protected void scrollToEnd(RecyclerView list) throws Exception {
        host.step();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.step();
    }

    /** The list row (or, outside a list, the view) that shows the text on the screen in front. */
    protected View rowShowing(String text) throws Exception {
        host.step();
        View view = find(host.current.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("not shown: " + text);
        }
        while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view.getParent() instanceof RecyclerView ? view : find(host.current.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the tab and returns the view of the page it shows. */
    protected View tab(TabLayout tabs, ViewPager pager, int index) throws Exception {
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(index));
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }
}
