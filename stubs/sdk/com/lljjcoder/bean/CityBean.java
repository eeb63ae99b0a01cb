/*
 * Stand-in for CityPickerView's CityBean (com.lljjcoder, not served): a city of the picker's data,
 * with its administrative code as id and its districts.
 */
package com.lljjcoder.bean;

import java.util.List;

public class CityBean {

    private String id;
    private String name;
    private List<DistrictBean> districts;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DistrictBean> getDistricts() {
        return districts;
    }
}
