/*
 * Supplies the top-level province list to a wheel as text items, each item showing the province's
 * areaName.
 */
package com.dorrivik.healthwealthmall.wheel.adapter;

import android.content.Context;

import com.dorrivik.healthwealthmall.wheel.CityBean;

import java.util.List;

public class ProvinceWheelAdapter extends AbstractWheelTextAdapter {

    private List<CityBean> provinces;

    public ProvinceWheelAdapter( Context context, List<CityBean> provinces) {
        super(context);

        this.provinces = provinces;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Indexes below zero or at or past the list size return null instead of throwing.
        if (index >= 0 && index < provinces.size()) {
            return provinces.get(index).areaName;

        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return provinces.size();
    }
}
