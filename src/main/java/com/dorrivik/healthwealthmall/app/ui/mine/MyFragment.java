/*
 * Builds the personal-center screen. It shows the cached nickname and avatar from shared
 * preferences, then fetches the profile to refresh them, save them back and choose a role label.
 * Clicks on the menu items open other screens, and the management item's target depends on the
 * role. A broadcast receiver listening for "ICON" and "NAME" updates the avatar or name while the
 * view exists; it is registered in onActivityCreated and unregistered in onDestroyView. The role
 * field, written by the profile response, is read by click handling, the name label and the
 * receiver.
 */
package com.dorrivik.healthwealthmall.app.ui.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.MyApplication;
import com.dorrivik.healthwealthmall.app.ui.BaseFragment;
import com.dorrivik.healthwealthmall.app.util.ImageFileUtil;
import com.dorrivik.healthwealthmall.app.util.SharedPreferencesUtil;
import com.dorrivik.healthwealthmall.app.view.CircleImageView;
import com.dorrivik.healthwealthmall.myActivity.gerenziliao_Activity;
import com.dorrivik.healthwealthmall.myActivity.yijianfankui_Activity;
import com.dorrivik.healthwealthmall.myActivity.pingjia_zhongxin_Activity;
import com.dorrivik.healthwealthmall.myActivity.shezhi_Activity;
import com.dorrivik.healthwealthmall.myActivity.shouhuodizhi_Activity;
import com.dorrivik.healthwealthmall.myActivity.tuikuandingdan_Activity;
import com.dorrivik.healthwealthmall.myActivity.wodedingdan_Activity;
import com.dorrivik.healthwealthmall.myActivity.xiaoxi_list_Activity;
import com.dorrivik.healthwealthmall.myBean.userinfoBean;
import com.dorrivik.healthwealthmall.utils.cacheUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 个人中心
* */

public class MyFragment extends BaseFragment implements View.OnClickListener {

    private CircleImageView img_usreicon;
    private TextView txt_name;
    /**
     * Until the profile response arrives, role stays "0", so early clicks and name broadcasts use
     * the "0" branch.
     */
    String role = "0";
    RadioButton radio_realname;
    /**
     * One receiver instance lives as long as the fragment; it is registered and unregistered once
     * per view lifecycle.
     */
    private MyBroadcastReciver receiver = new MyBroadcastReciver();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view=inflater.inflate(R.layout.fragment_my,container,false);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() returns the view built in onCreateView, so the findViewById calls in initView
        // find their targets.
        initView(getView());
        IntentFilter filter =new IntentFilter();
        filter.addAction("ICON");
        filter.addAction("NAME");
        // The receiver is registered on the host activity, so it must be unregistered on that same
        // activity, which onDestroyView does.
        getActivity().registerReceiver(receiver,filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration in onActivityCreated, so a recreated view does not leave an
        // extra registration active.
        getActivity().unregisterReceiver(receiver);
    }

    private void initView(View view) {
        ImageView image_right = view.findViewById(R.id.image_right);
        image_right.setOnClickListener(this);
        ImageView image_back = view.findViewById(R.id.image_back);
        image_back.setOnClickListener(this);
        RadioButton radio_wallet = view.findViewById(R.id.radio_wallet);
        radio_wallet.setOnClickListener(this);
        RadioButton radio_extend_center = view.findViewById(R.id.radio_extend_center);
        radio_extend_center.setOnClickListener(this);
        radio_realname = view.findViewById(R.id.radio_realname);
        radio_realname.setOnClickListener(this);
        RelativeLayout rel_order = view.findViewById(R.id.rel_order);
        rel_order.setOnClickListener(this);
        RadioButton radio_no_send = view.findViewById(R.id.radio_no_send);
        radio_no_send.setOnClickListener(this);
        RadioButton radio_confirm = view.findViewById(R.id.radio_confirm);
        radio_confirm.setOnClickListener(this);
        RadioButton  radio_comment = view.findViewById(R.id.radio_comment);
        radio_comment.setOnClickListener(this);
        RadioButton radio_refound = view.findViewById(R.id.radio_refound);
        radio_refound.setOnClickListener(this);
        RelativeLayout rl_person_info = view.findViewById(R.id.rl_person_info);
        rl_person_info.setOnClickListener(this);
        RelativeLayout rl_address = view.findViewById(R.id.rl_address);
        rl_address.setOnClickListener(this);
        RelativeLayout rl_question = view.findViewById(R.id.rl_question);
        rl_question.setOnClickListener(this);
        img_usreicon = view.findViewById(R.id.img_usreicon);
        txt_name = view.findViewById(R.id.txt_name);
        // Cached values appear immediately, before the network reply; an empty value leaves the
        // layout's default image or text in place.
        if(!TextUtils.isEmpty(SharedPreferencesUtil.getSharePreStr(getActivity(),"userIcon"))){
            ImageLoader.getInstance().displayImage(SharedPreferencesUtil.getSharePreStr(getActivity(),"userIcon")
                    ,img_usreicon, ImageFileUtil.getImageLoaderOptions(R.drawable.wode_touxiang));
        }if(!TextUtils.isEmpty(SharedPreferencesUtil.getSharePreStr(getActivity(),"userNickname"))){
            txt_name.setText(SharedPreferencesUtil.getSharePreStr(getActivity(),"userNickname"));
        }
        // Runs after the cached values are shown, so a successful response overwrites them with
        // fresh data.
        getUserInfo();

    }

    @Override
    public void loadData() {

    }


    private void getUserInfo() {
        Map<String, String> params = new HashMap<>();
        Map<String, String> json = new HashMap<>();
        json.put("cmd", "userInfo");
        json.put("uid", MyApplication.uId);
        params.put("json", new Gson().toJson(json));
        OkHttpUtils.post().params(params).url("http://203.0.113.10/service.action?")
                .build().execute(new StringCallback() {
            // Errors are ignored, so the cached name and avatar stay on screen.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object=new JSONObject(response);

                    // getString throws JSONException when a key is missing; because role is read
                    // first, a missing "role" skips every update below.
                    role  = object.getString("role");
                    // Roles "2" and "3" relabel the management item; this matches the test in
                    // onClick that picks MyDLActivity.
                    if(role != null && role.equals("2") || role.equals("3")){
                        radio_realname.setText("我的管理");

                    }
                    String name = object.getString("nickname");
                    // The whole response is also parsed into userinfoBean and handed to
                    // cacheUtils, separately from the preference keys below.
                    cacheUtils.saveUserInfoBean(new Gson().fromJson(response, userinfoBean.class));
                    String icon = object.getString("icon");
                    // Writes to the same keys that initView reads, so the next time the view is
                    // created it shows these values before the network reply.
                    SharedPreferencesUtil.putSharePre(getActivity(), "userNickname", name);
                    SharedPreferencesUtil.putSharePre(getActivity(), "userIcon", icon);
                    ImageLoader.getInstance().displayImage(icon, img_usreicon, ImageFileUtil.getImageLoaderOptions(R.drawable.wode_touxiang));
                    // Roles "0" to "5" each add their own suffix to the nickname; any other value
                    // leaves txt_name showing the cached nickname set in initView.
                    switch (role){
                        case "0":
                            txt_name.setText(name + "(普通用户)");
                            break;
                        case "1":
                            txt_name.setText(name + "(会员)");
                            break;
                        case "2":
                            txt_name.setText(name + "(管理)");
                            break;
                        case "3":
                            txt_name.setText(name + "(奖励管理)");
                            break;
                        case "4":
                            txt_name.setText(name + "(高级管理)");
                            break;
                        case "5":
                            txt_name.setText(name + "(合作管理)");
                            break;
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_right:
                shezhi_Activity.launch(getActivity());
                break;
            case R.id.image_back:
                xiaoxi_list_Activity.launch(getActivity());
                break;
            case R.id.radio_wallet:
                MyApplication.openActivity(getActivity(),WalletActivity.class);
                break;
            case R.id.radio_extend_center:
                MyApplication.openActivity(getActivity(),ExtendCenterActivity.class);
                break;
            case R.id.radio_realname:
                // Uses the role from the latest profile response: "2" or "3" opens the management
                // list, and any other role opens ChooseTypeActivity.
                if(role != null && role.equals("2") || role.equals("3"))
                    MyApplication.openActivity(getActivity(),MyDLActivity.class);
                else
                    MyApplication.openActivity(getActivity(),ChooseTypeActivity.class);
                break;
            case R.id.rel_order:
                Bundle bundle = new Bundle();
                bundle.putString("index","0");
                // The int passed to launch selects the order tab: 0 for the orders row, 2 for the
                // not-sent button and 3 for the confirm button.
                wodedingdan_Activity.launch(getActivity(), 0);
                break;
            case R.id.radio_no_send:
                Bundle bundle1 = new Bundle();
                bundle1.putString("index","1");
                wodedingdan_Activity.launch(getActivity(), 2);
                break;
            case R.id.radio_confirm:
                Bundle bundle2 = new Bundle();
                bundle2.putString("index","2");
                wodedingdan_Activity.launch(getActivity(), 3);
                break;
            case R.id.radio_comment:
                Bundle bundle3 = new Bundle();
                bundle3.putString("index","3");
                pingjia_zhongxin_Activity.launch(getActivity());
                break;
            case R.id.radio_refound:
                Bundle bundle4 = new Bundle();
                bundle4.putString("index","4");
                tuikuandingdan_Activity.launch(getActivity());
                break;
            case R.id.rl_person_info:
                MyApplication.openActivity(getActivity(),gerenziliao_Activity.class);
                break;
            case R.id.rl_address:
                shouhuodizhi_Activity.launch(getActivity());
                break;
            case R.id.rl_question:
                MyApplication.openActivity(getActivity(),yijianfankui_Activity.class);
                break;
        }
    }
    /**
     * Updates header views from broadcasts while the fragment's view is registered. Delivery
     * happens on the main thread, so the views can be touched directly.
     */
    private class MyBroadcastReciver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();

            // Rebuilds the label from the "name" extra with the current role suffix, using the
            // same mapping as the profile response.
            if(action.equals("NAME")){
                String name=intent.getStringExtra("name");
                switch (role){
                    case "0":
                        txt_name.setText(name + "(普通用户)");
                        break;
                    case "1":
                        txt_name.setText(name + "(会员)");
                        break;
                    case "2":
                        txt_name.setText(name + "(管理)");
                        break;
                    case "3":
                        txt_name.setText(name + "(奖励管理)");
                        break;
                    case "4":
                        txt_name.setText(name + "(高级管理)");
                        break;
                    case "5":
                        txt_name.setText(name + "(合作管理)");
                        break;

                }
            }else if (action.equals("ICON")){
                // Loads the "url" extra without the placeholder options used in initView and in
                // the profile response.
                String url=intent.getStringExtra("url");
                ImageLoader.getInstance().displayImage(url,img_usreicon);
            }
        }
    }
}
