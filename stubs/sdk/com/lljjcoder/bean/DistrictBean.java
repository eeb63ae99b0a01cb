/*
 * Stand-in for CityPickerView's DistrictBean (com.lljjcoder, not served): a district (county) of
 * the picker's data, with its administrative code as id.
 */
package com.lljjcoder.bean;

public class DistrictBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
