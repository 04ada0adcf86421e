/*
 * Feeds one city's county list to a wheel as text items, each item showing the county's areaName.
 */
package com.dorrivik.healthwealthmall.wheel.adapter;

import android.content.Context;

import com.dorrivik.healthwealthmall.wheel.CityBean;

import java.util.List;

public class CountyWheelAdapter extends AbstractWheelTextAdapter {

    private List<CityBean.countiesBean> counties;


    public CountyWheelAdapter( Context context,List<CityBean.countiesBean> counties){
        super(context);
        this.counties = counties;
    }


    @Override
    public CharSequence getItemText(int index)
    {
        // An index outside 0..size()-1, for example 5 with five counties, yields null rather than
        // an exception.
        if (index >= 0 && index < counties.size()) {
            return counties.get(index).areaName;

        }
        return null;
    }

    @Override
    public int getItemsCount()
    {
        return counties.size();
    }
}
