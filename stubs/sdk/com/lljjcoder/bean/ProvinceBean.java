/*
 * Stand-in for CityPickerView's ProvinceBean (com.lljjcoder, not served): a province of the
 * picker's data: its name and its cities.
 */
package com.lljjcoder.bean;

import java.util.List;

public class ProvinceBean {

    private String name;
    private List<CityBean> cities;

    public String getName() {
        return name;
    }

    public List<CityBean> getCities() {
        return cities;
    }
}
