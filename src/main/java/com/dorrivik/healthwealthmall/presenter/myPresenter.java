/*
 * Runs network calls for a BaseView through reflection. urldata looks up a method named methodName
 * on the ApiUrl from RetrofitUtils, invokes it with or without the parameter map, and sends the
 * result to a view method named hdname. That method's parameter type must match the runtime class
 * of the sample bean da, plus the tag's class in the tag overloads. Each request goes through
 * RxHelper's result and scheduler transformers, is registered with addSubscribe, and shows loading
 * after subscribing when asked. Success and failure both dismiss loading. uploadfiles and
 * uploadfile check local paths first, then post image parts and deliver a files_return_Bean the
 * same reflective way.
 */
package com.dorrivik.healthwealthmall.presenter;

import com.lixin.commonlibrary.base.BasePresenter;
import com.lixin.commonlibrary.base.BaseResponse;
import com.lixin.commonlibrary.base.BaseView;
import com.lixin.commonlibrary.base.RxPresenter;
import com.lixin.commonlibrary.http.ApiException;
import com.lixin.commonlibrary.http.RxHelper;
import com.dorrivik.healthwealthmall.ApiUrl;
import com.dorrivik.healthwealthmall.RetrofitUtils;
import com.dorrivik.healthwealthmall.myBean.files_return_Bean;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class myPresenter extends RxPresenter<BaseView> implements BasePresenter<BaseView> {
    /**
     *
     * @param da 实体类
     * @param methodName ApiUrl中的接口方法名
     * @param map 参数
     * @param hdname   回调方法名
     * @param <T> 返回实体类
     */
    public <T extends BaseResponse> void urldata(T da ,String methodName, Map<String,String> map, String hdname ){
        // Shows loading and, through the next overload, reports failures with code 0.
        urldata(da,methodName,map,hdname,true);
    }

    /**
     * Same flow as the errorcode overload below, with errorcode fixed at 0.
     */
    public <T extends BaseResponse> void urldata(T da ,String methodName, Map<String,String> map, String hdname, boolean isloading ){
        ApiUrl apiUrl = RetrofitUtils.getApiUrl();

        Flowable flowable =null;
        try {
            if(map==null){
                // With a null map, the ApiUrl method must take no parameters; getDeclaredMethod
                // matches exact parameter types, so a Map-taking method is not found and
                // NoSuchMethodException follows.
                flowable= (Flowable) apiUrl.getClass().getDeclaredMethod(methodName).invoke(apiUrl);
            }else {
                // A non-null map requires a method declared with exactly one Map parameter.
                flowable= (Flowable) apiUrl.getClass().getDeclaredMethod(methodName,Map.class).invoke(apiUrl,map);
            }
            addSubscribe(flowable.compose(RxHelper.handleMyResult())
                    .compose(RxHelper.rxSchedulerHelper())
                    .subscribe(new Consumer<T>() {
                        @Override
                        public void accept(@NonNull T dBean) throws Exception {
                            // The handler is found by name with da.getClass() as its exact
                            // parameter type, so da supplies only the type, and only methods
                            // declared on the view's own class are found. An exception thrown
                            // here, such as a missing handler, is passed by RxJava to the error
                            // consumer, which still dismisses loading.
                            mView.getClass().getDeclaredMethod(hdname,da.getClass()).invoke(mView,dBean);
                            if(isloading)mView.dismissLoading();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            mView.showError(throwable,0);
                            if(isloading)mView.dismissLoading();
                        }
                    }));
            // Reached only after the lookup and subscription succeed; if reflection fails above,
            // the catch runs and no loading is shown.
            if(isloading)mView.showLoading();
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
            // Lookup or invocation failures surface to the caller as a RuntimeException, so a
            // wrong methodName fails at the call site rather than through showError.
            throw new RuntimeException();
        }
    }
    //返回异常
    public <T extends BaseResponse> void urldata(T da ,String methodName, Map<String,String> map, String hdname, boolean isloading,int errorcode ){
        // Identical to the previous overload except that failures pass errorcode to showError.
        ApiUrl apiUrl = RetrofitUtils.getApiUrl();

        Flowable flowable =null;
        try {
            if(map==null){
                flowable= (Flowable) apiUrl.getClass().getDeclaredMethod(methodName).invoke(apiUrl);
            }else {
                flowable= (Flowable) apiUrl.getClass().getDeclaredMethod(methodName,Map.class).invoke(apiUrl,map);
            }
            addSubscribe(flowable.compose(RxHelper.handleMyResult())
                    .compose(RxHelper.rxSchedulerHelper())
                    .subscribe(new Consumer<T>() {
                        @Override
                        public void accept(@NonNull T dBean) throws Exception {
                            mView.getClass().getDeclaredMethod(hdname,da.getClass()).invoke(mView,dBean);
                            if(isloading)mView.dismissLoading();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            mView.showError(throwable,errorcode);
                            if(isloading)mView.dismissLoading();
                        }
                    }));
            if(isloading)mView.showLoading();
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
            throw new RuntimeException();
        }
    }

    /**
     * Like the errorcode overload, but the handler takes two parameters, the bean and the tag,
     * with the tag passed back unchanged.
     */
    public <T extends BaseResponse,K> void urldata(T da ,String methodName, Map<String,String> map, String hdname, K tag, boolean isloading,int errorcode ){
        ApiUrl apiUrl = RetrofitUtils.getApiUrl();

        Flowable flowable =null;
        try {
            if(map==null){
                flowable= (Flowable) apiUrl.getClass().getDeclaredMethod(methodName).invoke(apiUrl);
            }else {
                flowable= (Flowable) apiUrl.getClass().getDeclaredMethod(methodName,Map.class).invoke(apiUrl,map);
            }
            addSubscribe(flowable.compose(RxHelper.handleMyResult())
                    .compose(RxHelper.rxSchedulerHelper())
                    .subscribe(new Consumer<T>() {
                        @Override
                        public void accept(@NonNull T dBean) throws Exception {
                            // The second parameter must match tag.getClass() exactly. For example,
                            // an Integer tag needs a handler declared with Integer, not int. A
                            // null tag throws NullPointerException here, which goes to the error
                            // consumer.
                            mView.getClass().getDeclaredMethod(hdname,da.getClass(),tag.getClass()).invoke(mView,dBean,tag);
                            if(isloading)mView.dismissLoading();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            mView.showError(throwable,errorcode);
                            if(isloading)mView.dismissLoading();
                        }
                    }));
            if(isloading)mView.showLoading();
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
            throw new RuntimeException();
        }
    }

    public <T extends BaseResponse,K> void urldata(T da ,String methodName, Map<String,String> map, String hdname, K tag, boolean isloading ){
        // Tag variant with errorcode fixed at 0.
        urldata(da,methodName,map,hdname,tag,isloading,0);
    }



    /**
     * 多文件上传
     */
    public void uploadfiles(List<String> files, String hdname, boolean loading, int errcode){
        // A null or empty list is reported through showError with code 0, not errcode, and no
        // request is sent.
        if(files==null||files.size()==0){
            mView.showError(new ApiException(-1,"文件路径不能为空"),0);return;
        }
        List<File> fileList = new ArrayList<>();
        for (String s :files){
            File file = new File(s);
            // One missing file aborts the whole upload before anything is sent; this error also
            // uses code 0.
            if(!file.exists()){
                mView.showError(new ApiException(-1,"文件不存在"),0);return;
            }
            fileList.add(file);
        }

        Map<String,RequestBody> sendData = new HashMap<>();
        for (File file : fileList) {
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            // The key is placed inside the part's name="..." header, so photo.jpg yields
            // name="files"; filename="photo.jpg". Two files with the same name give the same key,
            // and the later one replaces the earlier.
            sendData.put("files\"; filename=\"" + file.getName(), body);
        }

        addSubscribe(RetrofitUtils.getApiUrl().uploadfiles(sendData)
                .compose(RxHelper.handleMyResult())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<files_return_Bean>() {
                    @Override
                    public void accept(files_return_Bean dBean) throws Exception {
                        // The view must declare a hdname method taking exactly files_return_Bean.
                        mView.getClass().getDeclaredMethod(hdname, files_return_Bean.class).invoke(mView,dBean);
                        if(loading)mView.dismissLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(throwable,errcode);
                        if(loading)mView.dismissLoading();
                    }
                }));
        // The checks above return before this line, so a rejected upload never shows loading.
        if(loading)mView.showLoading();

    }

    /**
     * 文件上传
     */
    public void uploadfile(String path,String hdname,boolean isloading,int errorcode){
        // path must not be null; new File(null) throws NullPointerException before the existence
        // check.
        File f =new File(path);
        if(!f.exists()){
            // A missing file is reported with code 0 rather than errorcode, and no request is
            // sent.
            mView.showError(new ApiException(-1,"文件不存在"),0);return;
        }
        RequestBody requestBody= RequestBody.create(MediaType.parse("image/*"), f);
        Map<String,RequestBody> sendData = new HashMap<>();
        // A single part named file goes to uploadImg, unlike the multi-file upload, which uses
        // files and uploadfiles.
        sendData.put("file\"; filename=\"" + f.getName(), requestBody);

        addSubscribe(RetrofitUtils.getApiUrl()
                .uploadImg(sendData)
                .compose(RxHelper.handleMyResult())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<files_return_Bean>() {
                    @Override
                    public void accept( files_return_Bean dBean) throws Exception {

                        // As in uploadfiles, the view's handler must take exactly a
                        // files_return_Bean.
                        mView.getClass().getDeclaredMethod(hdname, files_return_Bean.class).invoke(mView,dBean);
                        if(isloading)mView.dismissLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(throwable,errorcode);
                        if(isloading)mView.dismissLoading();
                    }
                }));
        if(isloading)mView.showLoading();

    }
}
