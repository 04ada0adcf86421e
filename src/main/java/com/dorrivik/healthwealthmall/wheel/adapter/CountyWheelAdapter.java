package com.dorrivik.healthwealthmall.wheel.adapter;

import android.content.Context;

import com.dorrivik.healthwealthmall.wheel.CityBean;

import java.util.List;

/**
 * Wheel adapter showing each county's areaName. It keeps the given list itself, not a copy.
 */
public class CountyWheelAdapter extends AbstractWheelTextAdapter {

    private List<CityBean.countiesBean> CategoryList;


    public CountyWheelAdapter( Context context,List<CityBean.countiesBean> CategoryList){
        super(context);
        this.CategoryList = CategoryList;
    }


    @Override
    public CharSequence getItemText(int index)
    {
        // An out-of-range index gives null instead of throwing.
        if (index >= 0 && index < CategoryList.size()) {
            CharSequence text = CategoryList.get(index).areaName;
            return text instanceof CharSequence ? (CharSequence) text : text.toString();

        }
        return null;
    }

    @Override
    public int getItemsCount()
    {
        // The list must be non-null.
        return CategoryList.size();
    }
}
