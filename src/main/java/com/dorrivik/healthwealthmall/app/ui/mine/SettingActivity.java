/*
 * Settings screen with rows for version check, password change, customer center, cache clearing
 * and logout. onCreate binds the rows, shows the current cache size and asks the server for the
 * latest version. If the server's versionNumber is higher than the installed version code, the
 * callback stores the download address, shows the dot icon and sets isDown. A later tap on the
 * version row then opens an update dialog whose confirm button hands that address to an
 * ACTION_VIEW intent. Until the version response arrives, isDown stays false and the version row
 * reports the app as up to date.
 */
package com.dorrivik.healthwealthmall.app.ui.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.MyApplication;
import com.dorrivik.healthwealthmall.app.ui.BaseActivity;
import com.dorrivik.healthwealthmall.app.util.AppManager;
import com.dorrivik.healthwealthmall.app.util.AppVersionUtil;
import com.dorrivik.healthwealthmall.app.util.ProgressDialogs;
import com.dorrivik.healthwealthmall.app.util.SharedPreferencesUtil;
import com.dorrivik.healthwealthmall.app.util.StrCallback;
import com.dorrivik.healthwealthmall.app.util.ToastUtil;
import com.dorrivik.healthwealthmall.app.view.YHAlertDialog;
import com.dorrivik.healthwealthmall.myActivity.loginActivity;
import com.dorrivik.healthwealthmall.myActivity.wangjimimaActivity;
import com.dorrivik.healthwealthmall.util.DataCleanManager;
import com.dorrivik.healthwealthmall.utils.cacheUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *    Desc  : 设置
 */

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Indicator made visible only when a newer version is reported.
     */
    private ImageView ic_spot;
    private TextView txt_cache;
    /**
     * Set to true only by the update check, and only for a newer version; it decides whether the
     * version row opens the dialog.
     */
    private boolean isDown = false;
    /**
     * version_code, version_name and updata_url come from the update response; the dialog reads
     * version_name and updata_url.
     */
    private int version_code;
    private String version_name, updata_url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initTitle("设置");
        initView();
        updata();
    }

    private void initView() {
        RelativeLayout rel_version = findViewById(R.id.rel_version);
        rel_version.setOnClickListener(this);
        ic_spot = findViewById(R.id.ic_spot);

        RelativeLayout ll_change_pswd = findViewById(R.id.rl_change_pswd);
        ll_change_pswd.setOnClickListener(this);

        RelativeLayout rl_customer_center = findViewById(R.id.rl_customer_center);
        rl_customer_center.setOnClickListener(this);

        RelativeLayout rl_clear_cache = findViewById(R.id.rl_clear_cache);
        rl_clear_cache.setOnClickListener(this);
        txt_cache = findViewById(R.id.txt_cache);
        // Size lookup failures are caught and printed, so the screen still opens, showing the
        // layout's default cache text.
        try {
            txt_cache.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }


        RelativeLayout rel_out_login = findViewById(R.id.rel_out_login);
        rel_out_login.setOnClickListener(this);
    }

    /**
     * 检查更新
     */
    private void updata() {

        // The request carries only the command, no user id.
        String json = "{\"cmd\":\"getUpdate\"}";
        OkHttpUtils.post().url("https://203.0.113.10/service.action?").addParams("json", json).build().execute(new StrCallback() {
            @Override
            public void onResponse(String response, int i) {
                super.onResponse(response, i);
                try {
                    JSONObject obj = new JSONObject(response);
                    // Fields are read only when result is "0"; a JSONException from a missing key
                    // is caught and printed.
                    if (obj.getString("result").equals("0")) {
                        version_code = Integer.valueOf(obj.getString("versionNumber"));
                        version_name = obj.getString("versionName");
                        // For example, server 12 against installed 11 shows the dot and enables
                        // the dialog, while 11 against 11 leaves everything unchanged.
                        if (version_code > AppVersionUtil.getVersionCode(SettingActivity.this)) {
                            updata_url = obj.getString("updateAddress");
                            ic_spot.setVisibility(View.VISIBLE);
                            isDown = true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //更新弹窗
    private void showUpdateDialog() {
        // show() comes before setContentView on the window because AlertDialog installs its own
        // content when first shown, which would replace a view set earlier.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.Dialog).create();
        dialog.show();

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_update, null);
        dialog.getWindow().setContentView(view);
        // The back key can close the dialog, but touching outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_titles = view.findViewById(R.id.tv_title);
        TextView tv_yes = view.findViewById(R.id.tv_yes);
        TextView tv_no = view.findViewById(R.id.tv_no);
        tv_titles.setText("当前版本：" + AppVersionUtil.getVersionName(SettingActivity.this)
                + "，发现新版本：" + version_name + "，是否更新？");

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);//显示的位置
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        // The dialog takes 80% of the display width; a 1080 px wide screen gives 864 px.
        p.width = (int) (d.getWidth() * 0.8);    //宽度为屏幕80%
        dialogWindow.setAttributes(p);

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Opening the download address is left to whatever app handles ACTION_VIEW for
                // that URI.
                Uri uri = Uri.parse(updata_url);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
            }
        });

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_out_login:
                // Logout clears the in-memory uid first, then writes an empty uId and isLogin
                // false to preferences with commit, which writes synchronously.
                MyApplication.uId = "";
                SharedPreferences sp = getSharedPreferences(SharedPreferencesUtil.NAME, MODE_PRIVATE);
                sp.edit().putString("uId", "").putBoolean("isLogin", false).commit();
                cacheUtils.loginOut();
                // All open activities are finished before the login screen opens, so back
                // navigation cannot return to a logged-in screen.
                AppManager.finishAllActivity();
                MyApplication.openActivity(this, loginActivity.class);
                break;
            case R.id.rel_version:
                if (isDown) {
                    showUpdateDialog();
                } else {
                    ToastUtil.showToast("已是最新版本");
                }
                break;
            case R.id.rl_change_pswd:
                MyApplication.openActivity(this, wangjimimaActivity.class);
                break;
            case R.id.rl_clear_cache:
                // A new confirmation dialog is built on every tap.
                YHAlertDialog dialog = new YHAlertDialog.Builder(this)
                        .setCancel("取消")
                        .setConfirm("确定")
                        .setMessage("确定要清除缓存吗？")
                        .setTitle("提示").create();
                dialog.setOnDialogClickListener(new YHAlertDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        // Clearing runs on the UI thread between showing and dismissing the
                        // progress dialog, and the label is then set to a fixed "0KB" rather than
                        // measured again.
                        ProgressDialogs.showProgressDialog(SettingActivity.this, "正在清理...");
                        DataCleanManager.clearAllCache(SettingActivity.this);
                        txt_cache.setText("0KB");
                        ProgressDialogs.dismissDialog();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.rl_customer_center:
                MyApplication.openActivity(this, CustomerServiceCenterActivity.class);
                break;
        }
    }
}
