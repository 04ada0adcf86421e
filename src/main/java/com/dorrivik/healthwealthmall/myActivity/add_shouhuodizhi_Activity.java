/*
 * Lets the user add a delivery address or edit an existing one; the two modes differ only by
 * whether a dizhiBean arrives in the intent. initView pre-fills the form in edit mode and sets up
 * a three-level province, city and district picker. Clicks on the picker field, the default toggle
 * and the submit button all go to clickView. Submitting validates the form and sends it through
 * the presenter's addressadd request, and addRe shows the result and closes the page.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.bar.TitleBar;
import com.lixin.commonlibrary.base.BaseResponse;
import com.lixin.commonlibrary.utils.DialogUtils;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myBean.dizhiBean;
import com.dorrivik.healthwealthmall.util.RAUtils;
import com.dorrivik.healthwealthmall.util.ToastUtils;
import com.dorrivik.healthwealthmall.utils.Utils;
import com.dorrivik.healthwealthmall.utils.cacheUtils;

import java.util.Map;

/**
 * 添加地址页
 */
public class add_shouhuodizhi_Activity extends BaseActivity {
    /**
     * Fields below are filled by the ViewBinding class before initView reads them.
     */
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.dz_text)
    TextView dz_text;
    @BindView(R.id.ed1)
    EditText ed1;
    @BindView(R.id.ed2)
    EditText ed2;
    @BindView(R.id.ed3)
    EditText ed3;
    @BindView(R.id.img1)
    ImageView img1;
    /**
     * Non-null only in edit mode. It decides the title, the id sent on submit and the wording of
     * the success toast.
     */
    dizhiBean dzbean;
    CityConfig cityConfig;

    /**
     * @param data null为添加，不为null则为修改
     */
    public static void launch(Context context, dizhiBean data) {
        Intent intent = new Intent(context, add_shouhuodizhi_Activity.class);
        // The bean is passed as a Serializable extra under the key dzbean, which initView reads
        // back with the same key.
        if (data != null) intent.putExtra("dzbean", data);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {

        // A missing extra yields null, which puts the page in add mode.
        dzbean = (dizhiBean) getIntent().getSerializableExtra("dzbean");
        if (dzbean != null) {//修改地址
            ed1.setText(dzbean.getName());
            ed2.setText(dzbean.getPhone());
            ed3.setText(dzbean.getDetail());
            province = dzbean.getProvince();
            city = dzbean.getCity();
            county = dzbean.getCounty();
            // The region text is the three names joined with no separator, the same format the
            // picker callback writes.
            dz_text.setText(province + city + county);

            isDefault = dzbean.getIsDefault();
            // isDefault uses 1 for default and 0 for not, and the kai and guan images show the two
            // states.
            if (isDefault == 1) img1.setImageResource(R.mipmap.kai);
            else img1.setImageResource(R.mipmap.guan);
            titlebar.setTitle("修改收货地址");
        }
        titlebar.getTitleView().getPaint().setFakeBoldText(true);

        mPicker = new CityPickerView();
        mPicker.init(this);

        // PRO_CITY_DIS gives three wheels, so onSelected always receives a province, a city and a
        // district.
        cityConfig = new CityConfig.Builder().setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS).build();
        cityConfig.setTitle("选择地址");
        cityConfig.setConfirmTextColorStr("#25DD94");
        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                dz_text.setText(province.getName() + city.getName() + district.getName());
                // The outer class is named explicitly because the callback's parameters hide the
                // fields province, city and county.
                add_shouhuodizhi_Activity.this.province = province.getName();
                add_shouhuodizhi_Activity.this.city = city.getName();
                add_shouhuodizhi_Activity.this.county = district.getName();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    CityPickerView mPicker;
    /**
     * Starts at 1, so a new address is sent as the default unless the user toggles it off.
     */
    int isDefault = 1;
    /**
     * These stay null until an edit bean or a picker selection sets them. A null province blocks
     * submission.
     */
    String province, city, county;

    @OnClick({R.id.line1, R.id.but1, R.id.dz_text})
    public void clickView(View view) {
        if (RAUtils.isNotLegal()) return;
        switch (view.getId()) {
            case R.id.dz_text:
                // The keyboard is hidden first so it does not cover the picker.
                KeyboardUtils.hideSoftInput(this);
                mPicker.showCityPicker();
                break;
            case R.id.line1:
                // Each tap flips between 0 and 1 and swaps the icon to match.
                if (isDefault == 0) {
                    img1.setImageResource(R.mipmap.kai);
                    isDefault = 1;
                } else {
                    img1.setImageResource(R.mipmap.guan);
                    isDefault = 0;
                }
                break;
            case R.id.but1:
                // Checks run in order name, phone, detail, then region, and stop at the first
                // failure. The first two show the field's own hint as the message.
                if (TextUtils.isEmpty(ed1.getText())) {
                    ToastUtils.showToast(this, ed1.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(ed2.getText())) {
                    ToastUtils.showToast(this, ed2.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(ed3.getText())) {
                    ToastUtils.showToast(this, "请输入详细地址");
                    return;
                }
                if (province == null) {
                    ToastUtils.showToast(this, "请先选择地址");
                    return;
                }
                // All values go as strings, so isDefault becomes "0" or "1". The uid comes from
                // the cache.
                Map map = Utils.getmp("uid", cacheUtils.getUid(), "name", ed1.getText().toString(), "phone", ed2.getText().toString(), "province", province, "city", city, "county", county, "detail", ed3.getText().toString(), "isDefault", isDefault + "");
                if (dzbean != null) {
                    // Adding the existing id turns the same addressadd request into an update of
                    // that address.
                    map.put("id", dzbean.getId());
                }
                // The final argument names addRe, the method that handles the reply below.
                mPresenter.urldata(new BaseResponse(), "addressadd", map, "addRe");
                break;
        }
    }


    public void addRe(BaseResponse result) {
        // The toast wording follows the mode, and finish returns to the previous screen in either
        // case.
        if (dzbean == null) ToastUtils.showToast(this, "添加成功");
        else ToastUtils.showToast(this, "修改成功");
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_shouhuodizhi_layout;
    }

    @Override
    protected int getTitleBar() {
        // Unlike MainActivity, this page supplies its title bar's view id to the base class.
        return R.id.titlebar;
    }

    @Override
    protected void retryStart() {

    }

    @Override
    protected void onRightClickListener(View view) {

    }

    @Override
    public void showError(Throwable e, int code) {
        handleThrowable(e);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        DialogUtils.getInstance().showLoading(this);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        DialogUtils.getInstance().hideLoading();
    }

}
