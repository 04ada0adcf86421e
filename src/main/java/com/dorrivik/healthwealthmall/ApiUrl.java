/*
 * Declares the shop server's POST endpoints for Retrofit, and RetrofitUtils.getApiUrl() turns this
 * interface into a working proxy whose base address is App.serverSetting() or a fixed host. Each
 * call returns a Flowable that sends its request only when subscribed. Gson then parses the JSON
 * reply into the declared return type, so that type must match the reply's shape. With the RxJava2
 * adapter, a non-2xx reply or a network failure arrives through onError rather than as a value.
 * Form calls send the map's entries as fields, and the two upload calls send each entry as one
 * multipart part.
 */
package com.dorrivik.healthwealthmall;

import com.dorrivik.healthwealthmall.myBean.*;
import com.lixin.commonlibrary.base.BaseResponse;

import java.util.Map;

import io.reactivex.Flowable;
import okhttp3.RequestBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * The shop's server calls. myPresenter finds them by name: a method takes the request's fields as
 * one Map, or nothing; each is posted to api/NAME.
 */
public interface ApiUrl {
    @FormUrlEncoded
    @POST("api/addgwc")
    Flowable<BaseResponse> addgwc(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/addressadd")
    Flowable<BaseResponse> addressadd(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/addressdell")
    Flowable<BaseResponse> addressdell(@FieldMap Map<String, String> map);

    /**
     * Unlike the other list calls, this reply is read as BaseListObject rather than as
     * BaseObjectBean wrapping BaseListBean, so this endpoint's JSON is parsed by a different
     * wrapper class.
     */
    @FormUrlEncoded
    @POST("api/addresslist")
    Flowable<BaseListObject<dizhiBean>> addresslist(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/addressmoren")
    Flowable<BaseResponse> addressmoren(@FieldMap Map<String, String> map);

    @POST("api/banben")
    Flowable<BaseObjectBean<banbengengxinBean>> banben();

    @FormUrlEncoded
    @POST("api/dingdanlist")
    Flowable<BaseObjectBean<BaseListBean<dingdanBean>>> dingdanlist(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/dingdanquerenshouhuo")
    Flowable<BaseResponse> dingdanquerenshouhuo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/dingdanquxiao")
    Flowable<BaseResponse> dingdanquxiao(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/dingdanquxiaotuikuan")
    Flowable<BaseResponse> dingdanquxiaotuikuan(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/dingdantuikuan")
    Flowable<BaseResponse> dingdantuikuan(@FieldMap Map<String, String> map);

    /**
     * dingdanxiangxi and dingdanxiangxi2 post to different paths but both parse into dingdanBean,
     * so changing that bean changes how both replies are read.
     */
    @FormUrlEncoded
    @POST("api/dingdanxiangxi")
    Flowable<BaseObjectBean<dingdanBean>> dingdanxiangxi(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/dingdanxiangxi2")
    Flowable<BaseObjectBean<dingdanBean>> dingdanxiangxi2(@FieldMap Map<String, String> map);

    /**
     * fensi_list and guanli_list share guanli_fensi_Bean as the element type of their pages.
     */
    @FormUrlEncoded
    @POST("api/fensi_list")
    Flowable<BaseObjectBean<BaseListBean<guanli_fensi_Bean>>> fensi_list(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getyzm")
    Flowable<BaseResponse> getyzm(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/gouwuchedell")
    Flowable<BaseResponse> gouwuchedell(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/gouwucheList")
    Flowable<BaseObjectBean<BaseListBean<gouwucheListBean>>> gouwucheList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/gouwucheupdata")
    Flowable<BaseResponse> gouwucheupdata(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/guanli_list")
    Flowable<BaseObjectBean<BaseListBean<guanli_fensi_Bean>>> guanli_list(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/isRead")
    Flowable<BaseObjectBean<ReadBean>> isRead(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/jianbaoList")
    Flowable<BaseObjectBean<BaseListBean<jianbaoListBean>>> jianbaoList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/jianbaoxiangxi")
    Flowable<BaseObjectBean<jianbaoListBean>> jianbaoxiangxi(@FieldMap Map<String, String> map);

    /**
     * Like banben, this call takes no fields and posts an empty body.
     */
    @POST("api/kefu")
    Flowable<BaseObjectBean<kefuBean>> kefu();

    @FormUrlEncoded
    @POST("api/login")
    Flowable<BaseObjectBean<login_user_bean>> login(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/mypingjia")
    Flowable<BaseObjectBean<pinglunBean>> mypingjia(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/pingjia_add")
    Flowable<BaseResponse> pingjia_add(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/pingjia_list")
    Flowable<BaseObjectBean<BaseListBean<pinglunBean>>> pingjia_list(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/qianbaomingxi")
    Flowable<BaseObjectBean<BaseListBean<qianbaomingxiBean>>> qianbaomingxi(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/setyqm")
    Flowable<BaseResponse> setyqm(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/shangpinlist")
    Flowable<BaseObjectBean<BaseListBean<goodsBean>>> shangpinlist(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/shangpinxiangxi")
    Flowable<BaseObjectBean<shangpinxiangxiBean>> shangpinxiangxi(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/tixian")
    Flowable<BaseResponse> tixian(@FieldMap Map<String, String> map);

    /**
     * Most write calls return a bare BaseResponse, but this one parses its data into orderReBean.
     */
    @FormUrlEncoded
    @POST("api/tjdingdan")
    Flowable<BaseObjectBean<orderReBean>> tjdingdan(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/tuichu")
    Flowable<BaseResponse> tuichu(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/updatainfo")
    Flowable<BaseResponse> updatainfo(@FieldMap Map<String, String> map);

    /**
     * The payload is declared as a plain String, so Gson fails with a parse error, delivered
     * through onError, if the server sends an object or an array there.
     */
    @FormUrlEncoded
    @POST("api/wuliuchaxun")
    Flowable<BaseObjectBean<String>> wuliuchaxun(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/xiaoxiList")
    Flowable<BaseObjectBean<BaseListBean<xiaoxiBean>>> xiaoxiList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/xiaoxiread")
    Flowable<BaseResponse> xiaoxiread(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/xiaoxixiangxi")
    Flowable<BaseObjectBean<xiaoxi_xiangxiBean>> xiaoxixiangxi(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/xieyi")
    Flowable<BaseObjectBean<xieyiBean>> xieyi(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/yijianfankui")
    Flowable<BaseResponse> yijianfankui(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/zhifu")
    Flowable<BaseObjectBean<zhifuBean>> zhifu(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/zhuxiao")
    Flowable<BaseResponse> zhuxiao(@FieldMap Map<String, String> map);

    @Multipart
    @POST("api/uploadfiles")
    Flowable<files_return_Bean> uploadfiles(@PartMap Map<String, RequestBody> files);

    @Multipart
    @POST("api/uploadImg")
    Flowable<files_return_Bean> uploadImg(@PartMap Map<String, RequestBody> files);
}
