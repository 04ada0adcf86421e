/*
 * Feeds one province's city list to a wheel as text items, each item showing the city's areaName.
 */
package com.dorrivik.healthwealthmall.wheel.adapter;

import android.content.Context;

import com.dorrivik.healthwealthmall.wheel.CityBean;

import java.util.List;

public class CityWheelAdapter extends AbstractWheelTextAdapter {
   
    private List<CityBean.citiesBean> cities;

    
    public CityWheelAdapter( Context context,List<CityBean.citiesBean> cities){
        super(context);
        this.cities = cities;
    }

   
    @Override
    public CharSequence getItemText(int index)
    {
        // An out-of-range index such as -1 or size() returns null instead of throwing, so the
        // wheel can ask past either end of the list.
        if (index >= 0 && index < cities.size()) {
            return cities.get(index).areaName;

        }
        return null;
    }
   
    @Override
    public int getItemsCount()
    {
        return cities.size();
    }
}
