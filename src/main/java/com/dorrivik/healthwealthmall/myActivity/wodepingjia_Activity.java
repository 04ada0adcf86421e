/*
 * Shows one review chosen by the id passed in the launching intent. If no id arrives, the screen
 * closes at once. Otherwise it shows the cached user's avatar and name, requests the review by
 * that id, and fills the date, the text and a three-column image grid from the reply. The id
 * travels from launch through the intent extra into the id field, and initData then sends it as
 * the request parameter. Any error reported to showError closes the screen after handleThrowable
 * has run.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.lixin.commonlibrary.utils.DialogUtils;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myAdapter.img_adapter;
import com.dorrivik.healthwealthmall.myBean.BaseObjectBean;
import com.dorrivik.healthwealthmall.myBean.pinglunBean;
import com.dorrivik.healthwealthmall.myBean.userinfoBean;
import com.dorrivik.healthwealthmall.util.GlideUtils;
import com.dorrivik.healthwealthmall.utils.Utils;
import com.dorrivik.healthwealthmall.utils.cacheUtils;

import java.util.Arrays;
import java.util.List;

public class wodepingjia_Activity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.myrecycle)
    RecyclerView myrecycle;
    String id;
    /**
     * Starts the screen with the review id under the extra key "id", the same key initView reads
     * back.
     */
    public static void launch(Context context,String id){
        Intent intent = new Intent(context,wodepingjia_Activity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        titlebar.getTitleView().getPaint().setFakeBoldText(true);
        id=getIntent().getStringExtra("id");
        // Without an id no request can be built, so the screen closes and returns before the grid
        // or the user header is set up.
        if(TextUtils.isEmpty(id)){
            finish();
            return;
        }
        // Sets three cells per row for the image grid that daRe fills when the reply arrives.
        myrecycle.setLayoutManager(new GridLayoutManager(this,3));
        userinfoBean userInfoBean=cacheUtils.getUserInfoBean();
        // The cached user may be absent; then the avatar and name stay as the layout defines them.
        if(userInfoBean!=null){
            GlideUtils.loaderCircle(userInfoBean.getIcon(),img1,R.mipmap.icon);
            text1.setText(userInfoBean.getName());
        }
    }
    /**
     * Sends the review id under the parameter "id" to the "mypingjia" request. The string "daRe"
     * matches the name of the method below that takes the reply, so keep the two the same when
     * renaming either.
     */
    @Override
    public void initData() {
        //获取我的评价
        mPresenter.urldata(new BaseObjectBean(), "mypingjia",Utils.getmp("id",id), "daRe");
    }
   /**
    * Fills the date and text from the reply, then builds the grid from the pic field, whose
    * entries are separated by '|'. For example, "a.jpg|b.jpg" splits into two entries, one grid
    * cell each. The pipe is escaped because split takes a regular expression, in which a bare |
    * would match the empty string between every character.
    */
   public void daRe(BaseObjectBean<pinglunBean> pinglunBeanBaseObjectBean){
        text2.setText(pinglunBeanBaseObjectBean.getData().getCreateDate());
        text3.setText(pinglunBeanBaseObjectBean.getData().getContent());
        //评价图片
       String[] split = pinglunBeanBaseObjectBean.getData().getPic().split("\\|");
       // Arrays.asList wraps the split array as a fixed-size list, and a new img_adapter is built
       // with it on every reply.
       List<String> datalist = Arrays.asList(split);
       img_adapter  adapt = new img_adapter(this,R.layout.img_70_layout,datalist);
       myrecycle.setAdapter(adapt);
    }
    @Override
    public void initListener() {

    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    protected void onRightClickListener(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.wodepingjia_layout;
    }

    @Override
    protected void retryStart() {

    }
    /**
     * Any failure, after handleThrowable, closes the screen rather than leaving the fields empty.
     */
    @Override
    public void showError(Throwable e, int errorType) {
        handleThrowable(e);
        finish();
    }
    /**
     * Calls the base version first, then shows the shared DialogUtils spinner; dismissLoading
     * below hides it in the same order.
     */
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
