package com.quadavan.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quadavan.app.activity.AddressPickActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The city at start: the location stand-in never has a fix, a refused permission gives none
 * either; both fall back to 郑州市. The city picker sets the home tab's city, and a later start
 * whose fix differs offers to switch.
 */
public class CityTest extends AppTest {

    private SharedPreferences prefs() {
        return Host.app().getSharedPreferences("tiankun", Context.MODE_PRIVATE);
    }

    @Test
    public void noFixFallsBackAndThePickerChoosesTheCity() throws Exception {
        MainActivity main = openMain();
        TextView city = main.findViewById(R.id.tv_city);
        waitFor("the fallback city", () -> "郑州市".equals(city.getText().toString()));
        assertEquals("410100", prefs().getString("shiId", ""));

        click(city);
        AddressPickActivity pick = screen(AddressPickActivity.class);
        RecyclerView provinces = pick.findViewById(R.id.rv_left);
        RecyclerView cities = pick.findViewById(R.id.rv_right);
        row(cities, 0, R.id.tv_name, "北京市");
        click(row(provinces, 2, R.id.tv_name, "河南省"));
        waitFor("the cities of 河南省", () -> cities.getAdapter().getItemCount() == 3);
        // a province with fewer cities, and back
        click(row(provinces, 0, R.id.tv_name, "北京市"));
        waitFor("the cities of 北京市", () -> cities.getAdapter().getItemCount() == 1);
        host.step();
        click(row(provinces, 2, R.id.tv_name, "河南省"));
        waitFor("the cities of 河南省", () -> cities.getAdapter().getItemCount() == 3);
        click(row(cities, 1, R.id.tv_name, "洛阳市"));

        waitFor("the home tab", () -> host.current == main);
        assertEquals("洛阳市", city.getText().toString());
        assertEquals("410300", prefs().getString("shiId", ""));
        assertEquals("洛阳市", prefs().getString("city", ""));

        // next start: the fix does not name 洛阳市, the app asks before switching; 取消 keeps it
        host.launch();
        MainActivity again = screen(MainActivity.class);
        waitFor("the switch offer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前定位的城市发生变化,是否要切换到当前的城市 ?", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        click(offer.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals("洛阳市", ((TextView) again.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("410300", prefs().getString("shiId", ""));
    }

    @Test
    public void refusedLocationFallsBack() throws Exception {
        host.deny = true;
        MainActivity main = openMain();
        assertEquals("我们会根据您当前的位置进行更加准确的推荐,请开启定位权限", ShadowToast.getTextOfLatestToast());
        assertEquals("郑州市", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("410100", prefs().getString("shiId", ""));
    }
}
