package com.quadavan.app.activity.Issue;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadavan.app.AppTest;
import com.quadavan.app.MainActivity;
import com.quadavan.app.R;
import com.quadavan.app.activity.AddressPickActivity;
import com.quadavan.app.activity.Personal.PersonalFaBuActivity;

import org.robolectric.shadows.ShadowAlertDialog;
import com.quadavan.app.Host;

/** The publish screens' tests: entered from the main screen's 发布 button and its popup. */
abstract class IssueTest extends AppTest {

    /** Opens the publish popup and taps one of its entries. */
    protected <T extends Activity> T publish(MainActivity main, int entry, Class<T> type) throws Exception {
        click(main.findViewById(R.id.iv_fabu));
        PopupWindow popup = shadowOf(Host.app()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(entry));
        return screen(type);
    }

    /** Taps the row or button showing the text on the screen in front. */
    protected void tap(String text) throws Exception {
        tapIn(host.current.getWindow().getDecorView(), text);
    }

    /** Taps the row or button showing the text in a view (a dialog's, say). */
    protected void tapIn(View root, String text) throws Exception {
        View view = find(root, text);
        assertNotNull("not shown: " + text, view);
        while (!view.hasOnClickListeners() && !view.isClickable()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    protected static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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

    /** Opens 我的发布 from the 我的 tab (logged in) and shows one of its tabs. */
    protected PersonalFaBuActivity myPublications(MainActivity main, String tab) throws Exception {
        click(main.findViewById(R.id.ll_wode));
        click(main.findViewById(R.id.ll_fabu));
        PersonalFaBuActivity publications = screen(PersonalFaBuActivity.class);
        tap(tab);
        return publications;
    }

    /** On the city picker (AddressPickActivity): a province, once the first one's cities are in, then a city. */
    protected void pickCity(String province, String city) throws Exception {
        RecyclerView cities = screen(AddressPickActivity.class).findViewById(R.id.rv_right);
        waitFor("the first province's cities", () -> cities.getChildCount() > 0);
        tap(province);
        waitFor("the cities of " + province, () -> shows(city));
        tap(city);
    }

    /** Taps a view of the list row that shows the text. */
    protected void tapInRow(String text, int id) throws Exception {
        View row = find(host.current.getWindow().getDecorView(), text);
        assertNotNull("not shown: " + text, row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        click(row.findViewById(id));
    }

    /** The first shown view of the type in a view tree. */
    protected static <T extends View> T first(View view, Class<T> type) {
        if (!view.isShown()) {
            return null;
        }
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the item of the list dialog in front. */
    protected void choose(String item) throws Exception {
        choose(ShadowAlertDialog.getLatestAlertDialog().getListView(), item);
    }

    /** Picks the item of a list. */
    protected void choose(ListView list, String item) throws Exception {
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(null, i, i);
                host.step();
                return;
            }
        }
        fail("no " + item + " in the list");
    }
}
