/*
 * Shows the user's invitation code and member total, and opens the team, second-level and agent
 * screens. onCreate binds the views in initView, then getData posts an inviteNum request for
 * MyApplication.uId. On a result of "0", the callback stores code and shareUrl in fields and fills
 * one box per code character. The share button reads those same fields, so they stay null until
 * that response has been handled.
 */
package com.dorrivik.healthwealthmall.app.ui.mine;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.MyApplication;
import com.dorrivik.healthwealthmall.app.ui.BaseActivity;
import com.dorrivik.healthwealthmall.app.util.ShareUtils;
import com.dorrivik.healthwealthmall.app.util.SharedPreferencesUtil;
import com.dorrivik.healthwealthmall.app.util.StrCallback;
import com.dorrivik.healthwealthmall.app.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推广中心
 **/
public class ExtendCenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * One single-character box per position of the invite code, plus the member-total label; all
     * are bound in initView and written only from the getData callback.
     */
    private TextView txt_code_1, txt_code_2, txt_code_3, txt_code_4, txt_code_5, txt_code_6,
            txt_code_7, txt_code_8, txt_code_9, txt_code_10, txt_code_11, tvTotalCount;
    /**
     * Filled from the inviteNum response and read by the share case in onClick.
     */
    private String shareUrl, code;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extend_center);
        initTitle("我的会员");
        // initView must run before getData because the response callback writes into the views it
        // binds.
        initView();
        getData();
    }

    private void initView() {
        RelativeLayout rl_first_team = findViewById(R.id.rl_first_team);
        rl_first_team.setOnClickListener(this);
        RelativeLayout rl_second_team = findViewById(R.id.rl_second_team);
        rl_second_team.setOnClickListener(this);
        findViewById(R.id.rl_wddl).setOnClickListener(this);

        txt_code_1 = findViewById(R.id.txt_code_1);
        txt_code_2 = findViewById(R.id.txt_code_2);
        txt_code_3 = findViewById(R.id.txt_code_3);
        txt_code_4 = findViewById(R.id.txt_code_4);
        txt_code_5 = findViewById(R.id.txt_code_5);
        txt_code_6 = findViewById(R.id.txt_code_6);
        txt_code_7 = findViewById(R.id.txt_code_7);
        txt_code_8 = findViewById(R.id.txt_code_8);
        txt_code_9 = findViewById(R.id.txt_code_9);
        txt_code_10 = findViewById(R.id.txt_code_10);
        txt_code_11 = findViewById(R.id.txt_code_11);
        tvTotalCount = findViewById(R.id.tvTotalCount);

        TextView txt_share = findViewById(R.id.txt_share);
        txt_share.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Each case matches a view id whose listener was set in initView; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.rl_first_team://一级
                MyApplication.openActivity(ExtendCenterActivity.this, FirstTeamActivity.class);
                break;
            case R.id.rl_second_team://二级
                MyApplication.openActivity(ExtendCenterActivity.this, SecondTeamActivity.class);
                break;
            case R.id.rl_wddl://我的代理
                MyApplication.openActivity(ExtendCenterActivity.this, MyDLActivity.class);
                break;
            case R.id.txt_share://分享
                ShareUtils shareUtils = new ShareUtils(ExtendCenterActivity.this);
                // Shares shareUrl with the stored nickname as title and the code appended to a
                // fixed label, e.g. code 12345678901 gives 他的邀请码：12345678901.
                shareUtils.share(shareUrl, SharedPreferencesUtil.getSharePreStr(ExtendCenterActivity.this, "userNickname"), "他的邀请码：" + code);
                break;
        }
    }

    private void getData() {
        String json = null;
        try {
            // The body is a JSON string built by concatenation, e.g. uid 42 gives
            // {"cmd":"inviteNum","uid":"42"}.
            json = "{\"cmd\":\"inviteNum\",\"uid\":\"" + MyApplication.uId
                    + "\"}";
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent as a form field named json; the reply reaches onResponse as a raw string.
        OkHttpUtils.post()
                .url("http://203.0.113.1/service.action?")
                .addParams("json", json)
                .build()
                .execute(new StrCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Only result "0" counts as success; any other value shows the
                            // server's resultNote in a toast and leaves the views unchanged.
                            if (obj.getString("result").equals("0")) {
                                code = obj.getString("inviteNum");
                                shareUrl = obj.getString("inviteShareUrl");
                                // Box n gets the character at index n-1, e.g. 12345678901 puts 1
                                // in the first box and 1 in the eleventh; the code needs at least
                                // eleven characters, and any beyond the eleventh are not shown.
                                txt_code_1.setText(code.substring(0, 1));
                                txt_code_2.setText(code.substring(1, 2));
                                txt_code_3.setText(code.substring(2, 3));
                                txt_code_4.setText(code.substring(3, 4));
                                txt_code_5.setText(code.substring(4, 5));
                                txt_code_6.setText(code.substring(5, 6));
                                txt_code_7.setText(code.substring(6, 7));
                                txt_code_8.setText(code.substring(7, 8));
                                txt_code_9.setText(code.substring(8, 9));
                                txt_code_10.setText(code.substring(9, 10));
                                txt_code_11.setText(code.substring(10, 11));

                                if (obj.getString("totalCount") != null){
                                    // Shown as 共N人, e.g. a totalCount of 5 reads 共5人.
                                    tvTotalCount.setText("共"+obj.getString("totalCount")+"人");
                                }
                            } else {
                                ToastUtil.showToast(obj.getString("resultNote"));
                            }

                        } catch (JSONException e) {
                            // Malformed JSON or a missing key is only logged, so the screen keeps
                            // what it showed before.
                            e.printStackTrace();
                        }


                    }
                });

    }
}
