// Stand-in for citypickerview (com.lljjcoder), which Maven Central does not serve; written from this app's callers.
package com.lljjcoder.bean;

import java.util.List;

public class CityBean {
    private final String name;
    private final List<DistrictBean> cityList;

    public CityBean(String name, List<DistrictBean> districts) { this.name = name; this.cityList = districts; }

    public String getName() { return name; }

    /** The districts of this city (the library names this list cityList). */
    public List<DistrictBean> getCityList() { return cityList; }

    @Override
    public String toString() { return name; }
}
