/*
 * Lets the user pick one fee type from a server-supplied list and carry that choice into the
 * real-name step. onCreate binds the list view to typeList through mAdapter, then posts a
 * "commissionFees" request whose reply fills typeList and userLoose. Tapping a row records its
 * type and price and marks it in the adapter. The next button refuses to continue until a type is
 * chosen, then passes type, price and userLoose in a Bundle to RealNameActivity.
 */
package com.dorrivik.healthwealthmall.app.ui.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.MyApplication;
import com.dorrivik.healthwealthmall.app.adapter.DlTypeAdapter;
import com.dorrivik.healthwealthmall.app.bean.PromoteBean;
import com.dorrivik.healthwealthmall.app.ui.BaseActivity;
import com.dorrivik.healthwealthmall.app.util.ProgressDialogs;
import com.dorrivik.healthwealthmall.app.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseTypeActivity extends BaseActivity implements View.OnClickListener {
    private ListView listView;
    private View tvNext;
    private DlTypeAdapter mAdapter;
    /**
     * Both stay null until a row is tapped; the next button tests only type to decide whether a
     * choice has been made.
     */
    private String type, price;
    /**
     * Copied from the reply's userLoose and forwarded unchanged; it remains null if no successful
     * reply has arrived.
     */
    private String userLoose;
    /**
     * The adapter is built on this same list instance, so appending here and calling
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<PromoteBean.DataListBean> typeList = new ArrayList<>();
    private PromoteBean bean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_type);
        initTitle("类型选择");
        initView();
        // Runs after initView because the reply handler writes into mAdapter and typeList, which
        // must already exist.
        getData();
    }

    private void initView() {
        listView = findViewById(R.id.lvType);
        tvNext = findViewById(R.id.tv_next);

        mAdapter = new DlTypeAdapter(this, typeList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes typeList directly, which is valid because the adapter
                // renders that exact list in order.
                type = typeList.get(position).type;
                price = typeList.get(position).price;
                mAdapter.setChoose(position);
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Price and userLoose are not checked here; a chosen type is the only gate before
                // opening the next screen.
                if (type == null) {
                    ToastUtil.showToast("请选择类型");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    bundle.putString("price", price);
                    bundle.putString("userLoose", userLoose);
                    MyApplication.openActivity(ChooseTypeActivity.this, RealNameActivity.class, bundle);
                }
            }
        });
    }


    /**
     * Required by the implemented interface but left empty; the next button uses its own anonymous
     * listener instead.
     */
    @Override
    public void onClick(View v) {

    }

    private void getData() {
        Map<String, String> params = new HashMap<String, String>();
        // Builds the request as a small map that Gson turns into text, for example
        // {"cmd":"commissionFees","uid":"u1"}, sent as the single form field "json".
        Map<String, String> parUpdatedBean = new HashMap<String, String>();
        parUpdatedBean.put("cmd", "commissionFees");
        parUpdatedBean.put("uid", MyApplication.uId);
        Gson gs = new Gson();
        params.put("json", gs.toJson(parUpdatedBean));
        String url = "http://203.0.113.10/service.action?";
        OkHttpUtils
                .post()
                .params(params)
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Any open progress dialog is closed, and the exception message is then
                        // shown as a short toast.
                        ProgressDialogs.dismissDialog();
                        Log.i("TAG", "e=" + e.getMessage());
                        Toast.makeText(getApplicationContext(), e. getMessage(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        ProgressDialogs.dismissDialog();
                        // The defaults make a reply without a "result" field count as a failure
                        // ("1") that shows an empty message.
                        String code = "1", msg = "";
                        try {
                            JSONObject json = new JSONObject(response);
                            // Both has and isNull are checked, so an absent field and a JSON null
                            // both leave the default in place.
                            if (json.has("result") && !json.isNull("result")) {
                                code = json.getString("result");
                            }
                            if (json.has("resultNote") && !json.isNull("resultNote")) {
                                msg = json.getString("resultNote");
                            }
                            Gson gson = new Gson();
                            // The same text is parsed a second time with Gson to obtain the typed
                            // list and userLoose.
                            bean = gson.fromJson(response, PromoteBean.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                         }

                        if (code.equals("0")) {
                            userLoose = bean.userLoose;
                            // A missing or empty dataList leaves the list unchanged; rows are
                            // appended rather than replaced, and this runs once per onCreate.
                            if(bean.dataList != null && bean.dataList.size() > 0){
                                typeList.addAll(bean.dataList);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
