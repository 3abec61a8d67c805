/*
 * Loads a news-feed ad by posting a JSON request to the "/<sid>/4" endpoint, while a main-thread
 * runnable scheduled for the slot's preload timeout races the network answer. Whichever finishes
 * first wins: the runnable sets isTimeOut and reports failure, and each response path returns
 * early once that flag is set, or else cancels the runnable before reporting. Failures go to both
 * the NewsFeedListenerWithAD and the IADLoaderCallback. Success goes only to the callback,
 * preceded by onADLoaded when it is an INewsFeedADLoaderCallback.
 */
package com.dalsalia.huyusdk.newApi;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.INewsFeedADLoaderCallback;
import com.dalsalia.huyusdk.base.newsfeed.INewsFeedADLoader;
import com.dalsalia.huyusdk.base.newsfeed.NewsFeedListenerWithAD;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.bean.NewApiOutResult;
import com.dalsalia.huyusdk.bean.NewApiRequest;
import com.dalsalia.huyusdk.bean.NewApiResult;
import com.dalsalia.huyusdk.core.HttpRetrofit;
import com.dalsalia.huyusdk.core.HttpUrlManager;
import com.dalsalia.huyusdk.utils.SpUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewApiNewsFeedADLoader implements INewsFeedADLoader {
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only by the timeout runnable and not cleared in this class.
     */
    private boolean isTimeOut = false;
    /**
     * The timeout in milliseconds, taken from the slot's preload timeout rather than from a
     * news-feed-specific value.
     */
    private long waitTime;
    @Override
    public void loadNewsFeedAD(final Activity activity, ViewGroup container, final ADSlot slot, final IADLoaderCallback callback, final NewsFeedListenerWithAD newsFeedListenerWithAD) {
        SpUtils.put(activity,slot.getCodeId()+slot.getSid()+":lastRequestTime",System.currentTimeMillis());

        String codeId = slot.getCodeId();
        String appId = slot.getAppId();
        String appKey = slot.getThirdAppKey();
        String packageName = activity.getPackageName();

        int sid = slot.getSid();
        NewApiRequest request = new NewApiRequest(codeId, appId,appKey,packageName);
        String requestJsonStr = request.generateRequestBody().toString();

        // Reports "timed out" to both the listener and the callback, and marks the flag so that a
        // late network answer is dropped instead of producing a second report.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                isTimeOut = true;
                ADError adError = new ADError("超时");
                newsFeedListenerWithAD.onNoAD(adError);
                callback.loadFailed(slot.getAppId()+"|||"+slot.getCodeId(), "超时");
            }
        };
        waitTime = slot.getPreloadVideoTimeout();
        // The timer starts before the request is sent. With a 3000 ms wait, an answer at 3200 ms
        // finds isTimeOut true and is ignored.
        mHandler.postDelayed(runnable, waitTime);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestJsonStr);

        Callback<NewApiOutResult> apiCallback = new Callback<NewApiOutResult>() {
            @Override
            public void onResponse(Call<NewApiOutResult> call, Response<NewApiOutResult> response) {
                // No response, no body, or a body without data counts as a failed request.
                if(response==null||response.body()==null||response.body().data==null){
                    if (isTimeOut) {
                        return;
                    }
                    // Cancels the pending timeout so it cannot report a second failure after this
                    // one.
                    mHandler.removeCallbacks(runnable);
                    if(response!=null&&response.body()!=null){
                        newsFeedListenerWithAD.onNoAD(new ADError(response.body().errDesc));
                        callback.loadFailed(slot.getAppId()+"|||"+slot.getCodeId(),response.body().errDesc);
                    }else{
                        newsFeedListenerWithAD.onNoAD(new ADError("接口请求失败，没有广告"));
                        callback.loadFailed(slot.getAppId()+"|||"+slot.getCodeId(),"接口请求失败，没有广告");
                    }
                }else {
                    // Same race check for the data path: after a timeout, nothing more is
                    // reported.
                    if (isTimeOut) {
                        return;
                    }
                    mHandler.removeCallbacks(runnable);

                    NewApiResult newApiResult = response.body().data;
                    // Data without a newsfeed section, or a newsfeed with null data, is reported
                    // as "no ad". An empty but non-null data value passes this check.
                    if (newApiResult.newsfeed == null||newApiResult.newsfeed.data==null) {
                        ADError adError = new ADError("信息流没有数据");
                        newsFeedListenerWithAD.onNoAD(adError);
                        callback.loadFailed(slot.getAppId() + "|||" + slot.getCodeId(), "信息流没有数据");
                    } else {
                        // The request time is refreshed only when a usable news feed arrives.
                        SpUtils.put(activity,slot.getCodeId()+slot.getSid()+":lastRequestTime",System.currentTimeMillis());

                        // The optional loaded notification fires before loadFinish hands over the
                        // ad object.
                        if (callback instanceof INewsFeedADLoaderCallback) {
                            ((INewsFeedADLoaderCallback) callback).onADLoaded(slot.getAppId()+"|||"+slot.getCodeId());
                        }

                        NewApiNewsFeedADImpl newApiNewsFeedAD = new NewApiNewsFeedADImpl(newApiResult);
                        callback.loadFinish(slot.getAppId()+"|||"+slot.getCodeId(), newApiNewsFeedAD, false);
                    }
                }
            }

            @Override
            public void onFailure(Call<NewApiOutResult> call, Throwable t) {
                if (isTimeOut) {
                    return;
                }
                mHandler.removeCallbacks(runnable);
                // The listener and the callback both get the throwable's message, with a null
                // message becoming "null".
                newsFeedListenerWithAD.onNoAD(new ADError(""+t.getMessage()));
                callback.loadFailed(slot.getAppId()+"|||"+slot.getCodeId(),""+t.getMessage());
            }
        };
        // Type suffix 4 selects the news-feed endpoint for this sid.
        HttpRetrofit.RetrofitHolder.getApiManager().getNewApi(HttpUrlManager.getNewApiUrl()+"/"+sid+"/4", requestBody).enqueue(apiCallback);
    }
}
