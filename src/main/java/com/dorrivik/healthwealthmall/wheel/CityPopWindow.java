/*
 * A popup with three linked wheels for a top-level area, a city and a county, filled from the
 * table that readCities parses once per popup. Turning the first wheel rebuilds the second wheel's
 * adapter, and that in turn rebuilds the third, with the lower wheels starting at their first
 * entry. Confirm reads the three current positions and passes their names to the PopInterface
 * given to setOnCityListener; cancel and confirm both close the popup. If no listener has been
 * set, confirm only closes it.
 */
package com.dorrivik.healthwealthmall.wheel;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.wheel.adapter.CityWheelAdapter;
import com.dorrivik.healthwealthmall.wheel.adapter.CountyWheelAdapter;
import com.dorrivik.healthwealthmall.wheel.adapter.ProvinceWheelAdapter;
import com.dorrivik.healthwealthmall.wheel.wheelview.OnWheelChangedListener;
import com.dorrivik.healthwealthmall.wheel.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择省市区的弹窗：三个滚轮（省、市、区），确定后回调 saveCity(省, 市, 区)。
 * 数据是下面的 CITY_TABLE（几个省市区）。
 */
public class CityPopWindow extends PopupWindow implements View.OnClickListener, OnWheelChangedListener {

    private Activity activity;
    private WheelView wheel_province, wheel_city, wheel_district;
    /**
     * The parsed tree every adapter reads from; getCities and getCounties return its sublists
     * themselves, not copies.
     */
    private List<CityBean> provinceList;
    private PopInterface popInterface;

    public CityPopWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_city, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable together let a touch outside the popup or the back key
        // dismiss it, and the white drawable gives the popup its background.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        wheel_province = view.findViewById(R.id.wheel_province);
        wheel_city = view.findViewById(R.id.wheel_city);
        wheel_district = view.findViewById(R.id.wheel_district);
        view.findViewById(R.id.txt_cancel).setOnClickListener(this);
        view.findViewById(R.id.txt_confirm).setOnClickListener(this);

        provinceList = readCities();
        wheel_province.setViewAdapter(new ProvinceWheelAdapter(activity, provinceList));
        // The listeners are added before updateCities, so the city wheel's own change events also
        // rebuild the counties; the county wheel needs no listener because nothing depends on its
        // position.
        wheel_province.addChangingListener(this);
        wheel_city.addChangingListener(this);
        updateCities();
    }

    public void setOnCityListener(PopInterface popInterface) {
        this.popInterface = popInterface;
    }

    /**
     * 省市区数据：每行是 省, "市:区,区,..." ...
     */
    private static final String[][] CITY_TABLE = {
            {"北京市", "北京市:东城区,西城区,朝阳区,海淀区,丰台区"},
            {"上海市", "上海市:黄浦区,徐汇区,静安区,浦东新区"},
            {"广东省", "广州市:越秀区,天河区,海珠区,白云区", "深圳市:福田区,罗湖区,南山区,宝安区", "珠海市:香洲区,斗门区,金湾区"},
            {"浙江省", "杭州市:上城区,西湖区,滨江区,余杭区", "宁波市:海曙区,江北区,鄞州区"},
            {"江苏省", "南京市:玄武区,秦淮区,鼓楼区,建邺区", "苏州市:姑苏区,吴中区,相城区,虎丘区"},
            {"四川省", "成都市:锦江区,青羊区,金牛区,武侯区,成华区"},
    };

    /**
     * Each row's first cell is the top-level name; each later cell is split at ':' into a city and
     * its comma-separated counties, so every such cell must contain ':' because parts[1] is read
     * unguarded. Ids are 1-based two-digit positions joined together: row index 2 gives "03", its
     * second city gives "0302", and that city's first county gives "030201".
     */
    private static List<CityBean> readCities() {
        List<CityBean> provinces = new ArrayList<>();
        for (int p = 0; p < CITY_TABLE.length; p++) {
            CityBean province = new CityBean();
            province.areaId = String.format("%02d", p + 1);
            province.areaName = CITY_TABLE[p][0];
            province.cities = new ArrayList<>();
            for (int c = 1; c < CITY_TABLE[p].length; c++) {
                String[] parts = CITY_TABLE[p][c].split(":");
                CityBean.citiesBean city = province.new citiesBean();
                city.areaId = province.areaId + String.format("%02d", c);
                city.areaName = parts[0];
                city.counties = new ArrayList<>();
                String[] names = parts[1].split(",");
                for (int d = 0; d < names.length; d++) {
                    CityBean.countiesBean county = province.new countiesBean();
                    county.areaId = city.areaId + String.format("%02d", d + 1);
                    county.areaName = names[d];
                    city.counties.add(county);
                }
                province.cities.add(city);
            }
            provinces.add(province);
        }
        return provinces;
    }

    private List<CityBean.citiesBean> getCities() {
        // The index is valid because setViewAdapter and setCurrentItem keep the wheel position
        // inside the item count.
        if (provinceList.isEmpty() || provinceList.get(wheel_province.getCurrentItem()).cities == null) {
            return new ArrayList<>();
        }
        return provinceList.get(wheel_province.getCurrentItem()).cities;
    }

    private List<CityBean.countiesBean> getCounties() {
        List<CityBean.citiesBean> cities = getCities();
        // Depends on the city wheel already holding the adapter for the current area, which
        // updateCities sets up before it calls updateCounties.
        if (cities.isEmpty() || cities.get(wheel_city.getCurrentItem()).counties == null) {
            return new ArrayList<>();
        }
        return cities.get(wheel_city.getCurrentItem()).counties;
    }

    /** 换了省：市从第一个开始 */
    private void updateCities() {
        // Setting the adapter clamps the old city position into the new list without an event, for
        // example from 1 to 0 when the new area has one city. setCurrentItem(0) then reports no
        // change, so updateCounties is called here directly instead of being left to onChanged.
        wheel_city.setViewAdapter(new CityWheelAdapter(activity, getCities()));
        wheel_city.setCurrentItem(0);
        updateCounties();
    }

    /** 换了市：区从第一个开始 */
    private void updateCounties() {
        // The county wheel gets a fresh adapter on every city change and always restarts at the
        // first county.
        wheel_district.setViewAdapter(new CountyWheelAdapter(activity, getCounties()));
        wheel_district.setCurrentItem(0);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // WheelView reports position changes during a drag, not only at rest, so the lower wheels
        // are rebuilt each time an item passes the centre.
        if (wheel == wheel_province) {
            updateCities();
        } else if (wheel == wheel_city) {
            updateCounties();
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel skips this block. An empty city or county list yields "" for that name instead of
        // an index error.
        if (v.getId() == R.id.txt_confirm && popInterface != null && !provinceList.isEmpty()) {
            String province = provinceList.get(wheel_province.getCurrentItem()).areaName;
            List<CityBean.citiesBean> cities = getCities();
            String city = cities.isEmpty() ? "" : cities.get(wheel_city.getCurrentItem()).areaName;
            List<CityBean.countiesBean> counties = getCounties();
            String county = counties.isEmpty() ? "" : counties.get(wheel_district.getCurrentItem()).areaName;
            popInterface.saveCity(province, city, county);
        }
        dismiss();
    }

    /**
     * Receives the three chosen names; an area without cities would pass "" for both city and
     * county.
     */
    public interface PopInterface {
        void saveCity(String province, String city, String county);
    }
}
