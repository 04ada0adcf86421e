/*
 * Collects an applicant's name, ID number, phone, optional invite code and three picked photos,
 * then hands them all to PayActivity in one Bundle. The intent extras "type", "price" and
 * "userLoose" set the fee text, the level label and whether the spinner can change. Each photo
 * slot goes through the same steps. onClick checks album permission and opens the picker with
 * request code 1, 2 or 3. onActivityResult decodes the chosen file, shows it and stores the string
 * from ImageFileUtil.bitmaptoString in pathUp, pathDown or pathHand. The submit button then checks
 * that all three strings are set.
 */
package com.dorrivik.healthwealthmall.app.ui.mine;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.MyApplication;
import com.dorrivik.healthwealthmall.app.ui.BaseActivity;
import com.dorrivik.healthwealthmall.myActivity.webviewActivity;
import com.dorrivik.healthwealthmall.app.util.AbStrUtil;
import com.dorrivik.healthwealthmall.app.util.ImageFileUtil;
import com.dorrivik.healthwealthmall.app.util.ImageUtil;
import com.dorrivik.healthwealthmall.app.util.PermissionUtil;
import com.dorrivik.healthwealthmall.app.util.PermissionsDialog;
import com.dorrivik.healthwealthmall.app.util.StrCallback;
import com.dorrivik.healthwealthmall.app.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证
 */
public class RealNameActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_applerName;
    private EditText et_applerCardID;
    private EditText et_applerPhone;
    private EditText et_inviteNum;
    private ImageView img_certificateIdCardUp;
    private ImageView img_certificateIdCardDown;
    private ImageView img_certificateIdCardHand;
    private TextView txt_applyFees;
    private TextView txt_applyType;
    /**
     * Set by onActivityResult for request code 1 from ImageFileUtil.bitmaptoString. It stays null
     * until a photo is picked, which makes submission stop at the "complete your data" toast.
     */
    private String pathUp;
    private String pathDown;
    private String pathHand;
    private String type;
    private String price;
    /**
     * Sent to PayActivity as "needs". It keeps "0" until the spinner listener reports a position,
     * which is then stored as text, so position 1 becomes "1".
     */
    private String needs = "0";
    /**
     * Read from the intent extras and passed through to PayActivity unchanged.
     */
    private String userLoose;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        initTitle("实名认证");
        initView();
    }

    private void initView() {
        TextView tv_right = findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("提交申请");
        tv_right.setOnClickListener(this);
        tv_right.setTextColor(getResources().getColor(R.color.colorWhite));
        txt_applyFees = findViewById(R.id.txt_applyFees);
        txt_applyType = findViewById(R.id.txt_applyType);
        et_applerName = findViewById(R.id.et_applerName);
        et_applerCardID = findViewById(R.id.et_applerCardID);
        et_applerPhone = findViewById(R.id.et_applerPhone);
        et_inviteNum = findViewById(R.id.et_inviteNum);
        img_certificateIdCardUp = findViewById(R.id.img_certificateIdCardUp);
        img_certificateIdCardDown = findViewById(R.id.img_certificateIdCardDown);
        img_certificateIdCardHand = findViewById(R.id.img_certificateIdCardHand);
        img_certificateIdCardUp.setOnClickListener(this);
        img_certificateIdCardDown.setOnClickListener(this);
        img_certificateIdCardHand.setOnClickListener(this);
        findViewById(R.id.tvAgreement).setOnClickListener(this);
        Spinner spinner = findViewById(R.id.spinner);
        // Any of these three extras can be null. setText(null) then shows empty fee text, and a
        // null type skips the level switch.
        type = getIntent().getStringExtra("type");
        price = getIntent().getStringExtra("price");
        userLoose = getIntent().getStringExtra("userLoose");

        txt_applyFees.setText(price);
        // The guard is needed because a switch on a null String throws NullPointerException. A
        // type other than "1", "2" or "3" leaves the label and spinner as the layout defines them.
        if (type != null) {
            switch (type) {
                case "1":
                    txt_applyType.setText("管理");
                    // Type "1" lets the user choose the spinner item. Types "2" and "3" fix it at
                    // position 1 and disable it.
                    spinner.setEnabled(true);
                    break;
                case "2":
                    txt_applyType.setText("高级管理");
                    spinner.setEnabled(false);
                    spinner.setSelection(1);
                    break;
                case "3":
                    txt_applyType.setText("合作管理");
                    spinner.setEnabled(false);
                    spinner.setSelection(1);
                    break;
            }
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                needs = i + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each image view uses its own request code: 1 for Up, 2 for Down and 3 for Hand. The same
        // code routes both the picker result and the permission callback back to the right slot.
        // If ApplyPermissionAlbum returns false, nothing opens here, and the picker is reopened
        // from onRequestPermissionsResult once the grant arrives.
        switch (view.getId()) {
            case R.id.img_certificateIdCardUp:
                if (PermissionUtil.ApplyPermissionAlbum(this)) {
                    toPhotoPicker(1);
                }
                break;
            case R.id.img_certificateIdCardDown:
                if (PermissionUtil.ApplyPermissionAlbum(this)) {
                    toPhotoPicker(2);
                }
                break;
            case R.id.img_certificateIdCardHand:
                if (PermissionUtil.ApplyPermissionAlbum(this)) {
                    toPhotoPicker(3);
                }
                break;
            case R.id.tv_right:
                // Checks run in order (name, ID number, phone, then all three photos), and each
                // empty value returns after a toast. The invite code is read but never checked, so
                // an empty code is sent as "".
                String name = AbStrUtil.tvTostr(et_applerName);
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast("请输入您身份证上的姓名");
                    return;
                }
                String cardID = AbStrUtil.etTostr(et_applerCardID);
                if (TextUtils.isEmpty(cardID)) {
                    ToastUtil.showToast("请输入您的身份证号码");
                    return;
                }
                String phone = AbStrUtil.etTostr(et_applerPhone);
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入您的联系方式");
                    return;
                }
                String code = AbStrUtil.etTostr(et_inviteNum);
                if (TextUtils.isEmpty(pathUp) || TextUtils.isEmpty(pathDown) || TextUtils.isEmpty(pathHand)) {
                    ToastUtil.showToast("请完善资料");
                    return;
                }
                // The amount is taken from the displayed fee text, so it equals the "price" extra,
                // or "" if that extra was absent.
                String amount = txt_applyFees.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putString("name", name);
                bundle.putString("cardID", cardID);
                bundle.putString("phone", phone);
                bundle.putString("code", code);
                bundle.putString("pathUp", pathUp);
                bundle.putString("pathDown", pathDown);
                bundle.putString("pathHand", pathHand);
                bundle.putString("amount", amount);
                bundle.putString("userLoose", userLoose);
                bundle.putString("needs", needs);
                bundle.putString("type", type);
                // The photo fields travel as the strings stored by onActivityResult.
                MyApplication.openActivity(this, PayActivity.class, bundle);
                break;
            case R.id.tvAgreement:
                Bundle bundle1 = new Bundle();
                // Opens the agreement page in webviewActivity, passing flag "10" and a fixed URL.
                bundle1.putString("flag", "10");
                bundle1.putString("url", "http://203.0.113.20:9090/about/displayContent?id=5");
                MyApplication.openActivity(this, webviewActivity.class, bundle1);
                break;
        }


    }

    // 去相册
    private void toPhotoPicker(int flag) {
        // One photo per pick, with the camera offered. The flag doubles as the request code that
        // onActivityResult switches on.
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(1);
        intent.setShowCamera(true); // 是否显示拍照
        startActivityForResult(intent, flag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The three blocks differ only in the image view and field they fill. Each uses only the
        // first entry of "SELECTED_PHOTOS". A cancelled pick (not RESULT_OK) keeps the earlier
        // photo and string.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            ArrayList<String> list = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (list.size() > 0) {
                Bitmap bitmap1 = ImageUtil.getBitmapFromPath2(list.get(0));
                img_certificateIdCardUp.setImageBitmap(bitmap1);
                pathUp = ImageFileUtil.bitmaptoString(bitmap1);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 2 && data != null) {
            ArrayList<String> list = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (list.size() > 0) {
                Bitmap bitmap2 = ImageUtil.getBitmapFromPath2(list.get(0));
                img_certificateIdCardDown.setImageBitmap(bitmap2);
                pathDown = ImageFileUtil.bitmaptoString(bitmap2);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 3 && data != null) {
            ArrayList<String> list = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (list.size() > 0) {
                Bitmap bitmap3 = ImageUtil.getBitmapFromPath2(list.get(0));
                img_certificateIdCardHand.setImageBitmap(bitmap3);
                pathHand = ImageFileUtil.bitmaptoString(bitmap3);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. A denial of any of the three requests shows the
        // permission dialog instead of the picker.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1) {
                toPhotoPicker(1);
            } else if (requestCode == 2) {
                toPhotoPicker(2);
            } else if (requestCode == 3) {
                toPhotoPicker(3);
            }
        } else {
            PermissionsDialog.dialog(this, "需要访问内存卡和拍照权限");
        }
    }

    private void getData() {
        String json = null;
        try {
            json = "{" +
                    "\"cmd\":\"commissionFees\"" +
                    ",\"uid\":\"" + MyApplication.uId + "\"" +
                    "}";
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.post()
                .url("http://203.0.113.10/service.action?")
                .addParams("json", json)
                .build()
                .execute(new StrCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (!obj.getString("result").equals("0")) {
                                ToastUtil.showToast(obj.getString("resultNote"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
