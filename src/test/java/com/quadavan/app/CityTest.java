package com.quadavan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quadavan.app.activity.AddressPickActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The city at start: the device's located city, or 郑州市 when it has no location or the
 * permission is refused. The city picker sets the home tab's city; a later start located in
 * another city offers to switch, one with no location keeps the city.
 */
@Config(shadows = CityTest.Places.class)
public class CityTest extends AppTest {

    /** The device's geocoder (Robolectric's keeps its address per instance): the address locate() set. */
    @Implements(Geocoder.class)
    public static class Places {
        static Address at;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            return Collections.singletonList(at);
        }
    }

    private SharedPreferences prefs() {
        return Host.app().getSharedPreferences("tiankun", Context.MODE_PRIVATE);
    }

    /** Puts the device in the city: its last GPS location, and the address there. */
    private void locate(double latitude, double longitude, String city) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf((LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        Places.at = new Address(Locale.SIMPLIFIED_CHINESE);
        Places.at.setLocality(city);
    }

    private AlertDialog dialog() {
        return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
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

        // next start, still with no location: no change, the picked city stays
        host.launch();
        MainActivity again = screen(MainActivity.class);
        assertNull("a switch offer", dialog());
        assertEquals("洛阳市", ((TextView) again.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("410300", prefs().getString("shiId", ""));
    }

    @Test
    public void theLocatedCityShowsAndAnotherOneIsOffered() throws Exception {
        locate(34.62, 112.45, "洛阳市");
        MainActivity main = openMain();
        waitFor("the located city", () -> "洛阳市".equals(((TextView) main.findViewById(R.id.tv_city)).getText().toString()));
        assertEquals("34.62", prefs().getString("lati", ""));

        // next start in 开封市: the app asks before switching; 切换 shows and stores it
        locate(34.8, 114.31, "开封市");
        host.launch();
        MainActivity again = screen(MainActivity.class);
        waitFor("the switch offer", () -> dialog() != null);
        assertEquals("当前定位的城市发生变化,是否要切换到当前的城市 ?", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("开封市", ((TextView) again.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("开封市", prefs().getString("city", ""));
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
