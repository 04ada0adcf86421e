/*
 * Three-level area tree: each province holds its cities and each city its counties, with every
 * node carrying an areaId and an areaName.
 */
package com.dorrivik.healthwealthmall.wheel;

import java.util.List;

public class CityBean {

    public String areaId;
    public String areaName;
    public List<citiesBean> cities;

    public class citiesBean {
        public String areaId;
        public String areaName;
        public List<countiesBean> counties;
    }

    public class countiesBean {

        public String areaId;
        public String areaName;

    }
}
