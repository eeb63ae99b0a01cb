/*
 * Stand-in for CityPickerView (com.lljjcoder, not served): init() reads the province/city/district
 * data it ships (assets/citypicker_cities.json, a few provinces with their administrative codes as
 * ids). showCityPicker() asks for a province, then one of its cities, then one of that city's
 * districts, each in a list dialog that starts on the configured name; the last pick hands the
 * three beans to the OnCityItemClickListener. 取消 closes a dialog and nothing is reported.
 */
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

public class CityPickerView {

    private static final String DATA_FILE = "citypicker_cities.json";

    private Context mContext;
    private List<ProvinceBean> mProvinces;
    private CityConfig mConfig = new CityConfig.Builder().build();
    private OnCityItemClickListener mListener;

    public void init(Context context) {
        mContext = context;
        try (Reader reader = new InputStreamReader(context.getAssets().open(DATA_FILE), "UTF-8")) {
            mProvinces = new Gson().fromJson(reader, new TypeToken<List<ProvinceBean>>() {
            }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_FILE, e);
        }
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        String[] names = new String[mProvinces.size()];
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = mProvinces.get(i).getName();
            if (names[i].equals(mConfig.getProvince())) {
                checked = i;
            }
        }
        choose("选择省份", names, checked, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                chooseCity(mProvinces.get(which));
            }
        });
    }

    private void chooseCity(final ProvinceBean province) {
        final List<CityBean> cities = province.getCities();
        String[] names = new String[cities.size()];
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getName();
            if (names[i].equals(mConfig.getCity())) {
                checked = i;
            }
        }
        choose("选择城市", names, checked, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                chooseDistrict(province, cities.get(which));
            }
        });
    }

    private void chooseDistrict(final ProvinceBean province, final CityBean city) {
        final List<DistrictBean> districts = city.getDistricts();
        String[] names = new String[districts.size()];
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = districts.get(i).getName();
            if (names[i].equals(mConfig.getDistrict())) {
                checked = i;
            }
        }
        choose("选择区县", names, checked, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mListener != null) {
                    mListener.onSelected(province, city, districts.get(which));
                }
            }
        });
    }

    private void choose(String title, String[] names, int checked, final DialogInterface.OnClickListener onPick) {
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onPick.onClick(dialog, which);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
