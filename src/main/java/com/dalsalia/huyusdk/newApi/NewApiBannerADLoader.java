/*
 * Loads a banner ad for a slot by posting a JSON request to the new-API endpoint with the suffix
 * "/<sid>/3", then checking the answer for banner images. The first image is prefetched with
 * Picasso. The `success` field, which the fetch callbacks set, decides whether the banner view is
 * built and reported at once or only after a main-thread delay equal to the slot timeout. Every
 * outcome goes to the caller's IADLoaderCallback under the key "appId|||codeId".
 */
package com.dalsalia.huyusdk.newApi;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalsalia.huyusdk.R;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.banner.IBannerADLoader;
import com.dalsalia.huyusdk.bean.NewApiOutResult;
import com.dalsalia.huyusdk.bean.NewApiRequest;
import com.dalsalia.huyusdk.bean.NewApiResult;
import com.dalsalia.huyusdk.core.HttpRetrofit;
import com.dalsalia.huyusdk.core.HttpUrlManager;
import com.dalsalia.huyusdk.utils.PicassoUtils;
import com.dalsalia.huyusdk.utils.SpUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewApiBannerADLoader implements IBannerADLoader {
    /**
     * Bound to the main looper, so the delayed check and the view inflation it triggers run on the
     * UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set to true only by the Picasso fetch callbacks and never reset in this class, so it keeps
     * its value across loads on the same instance.
     */
    private boolean success = false;

    @Override
    public void loadBannerAD(final Activity activity, final ViewGroup container, final ADSlot
            slot, final IADLoaderCallback callback) {
        // Stores the request time under codeId + sid + ":lastRequestTime"; for example, code "A1"
        // with sid 7 gives "A17:lastRequestTime". It is written again when a usable answer
        // arrives.
        SpUtils.put(activity,slot.getCodeId()+slot.getSid()+":lastRequestTime",System.currentTimeMillis());

        String codeId = slot.getCodeId();
        String appId = slot.getAppId();
        String appKey = slot.getThirdAppKey();
        String packageName = activity.getPackageName();
        int sid = slot.getSid();
        // The request JSON is built from these four slot and app values.
        NewApiRequest request = new NewApiRequest(codeId, appId,appKey,packageName);
        String requestJsonStr = request.generateRequestBody().toString();

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestJsonStr);

        final Callback<NewApiOutResult> apiCallback = new Callback<NewApiOutResult>() {
            @Override
            public void onResponse(Call<NewApiOutResult> call, Response<NewApiOutResult> response) {

                // Three failure layers are folded together: no response, no body, or a body
                // without data. When a body exists, its errDesc is passed on as the reason;
                // otherwise a fixed message is used.
                if(response==null||response.body()==null||response.body().data==null){
                    if(response!=null&&response.body()!=null){
                        callback.loadFailed(slot.getAppId()+"|||"+slot.getCodeId(),response.body().errDesc);
                    }else{
                        callback.loadFailed(slot.getAppId()+"|||"+slot.getCodeId(),"接口请求失败，没有广告");
                    }
                    return;
                }
                final NewApiResult newApiResult = response.body().data;
                // A body that has data but no banner, or an empty image list, is also reported as
                // a failure, and the method returns before any image work.
                if(newApiResult.banner==null||newApiResult.banner.images==null||newApiResult.banner.images.isEmpty()){
                    callback.loadFailed(slot.getAppId()+"|||"+slot.getCodeId(),"banner没有数据");
                    return;
                }
                SpUtils.put(activity,slot.getCodeId()+slot.getSid()+":lastRequestTime",System.currentTimeMillis());
                // Only the first image of the list is shown.
                final String url = newApiResult.banner.images.get(0).url;
                // fetch() downloads into Picasso's cache without a target, so the later into()
                // call on the same URL can be served from it; onSuccess only raises the flag.
                PicassoUtils.load(url).fetch(new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        success = true;
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.d("hysFetch"," onError " + Thread.currentThread().toString());
                    }
                });
                PicassoUtils.load(url).fetch(new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        success = true;
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.d("hysFetch"," onError " + Thread.currentThread().toString());
                    }
                });

                // The fetches complete asynchronously, so this test sees only fetches already
                // finished. This includes fetches from earlier loads, because the flag is an
                // instance field.
                if(!success) {
                    // Give the image fetch until the slot timeout before deciding
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // After the delay, an image that still hasn't arrived ends the load as
                            // a failure; there is no further retry.
                            if(!success) {
                                callback.loadFailed(slot.getAppId()+"|||"+slot.getCodeId(),"图片还没下载");
                            }else{
                                // Inflated with the container as parent for layout params but not
                                // attached, so the caller decides where the view goes.
                                FrameLayout bannerAdLayout = (FrameLayout) LayoutInflater.from(activity)
                                        .inflate(R.layout.hys_layout_banner,
                                                container, false);
                                ImageView imageView = bannerAdLayout.findViewById(R.id.hys_ad_image);
                                PicassoUtils.load(url)
                                        .into(imageView);
                                if (callback != null) {
                                    // The inflated layout and the server result are wrapped
                                    // together so the caller receives the ready view with its ad
                                    // data.
                                    callback.loadFinish(slot.getAppId()+"|||"+slot.getCodeId(),new NewApiBannerADImpl(bannerAdLayout,newApiResult), true);
                                }
                            }
                        }
                    }, slot.getTimeout());
                }else{
                    // The same view-building path as in the delayed branch, taken without waiting
                    // because the image is already cached.
                    FrameLayout bannerAdLayout = (FrameLayout) LayoutInflater.from(activity)
                            .inflate(R.layout.hys_layout_banner,
                                    container, false);
                    ImageView imageView = bannerAdLayout.findViewById(R.id.hys_ad_image);
                    PicassoUtils.load(url)
                            .into(imageView);
                    if (callback != null) {
                        callback.loadFinish(slot.getAppId()+"|||"+slot.getCodeId(),new NewApiBannerADImpl(bannerAdLayout,newApiResult), true);
                    }
                }

            }

            @Override
            public void onFailure(Call<NewApiOutResult> call, Throwable t) {
                // Transport-level failure; the "" + prefix turns a null message into the text
                // "null" rather than passing null.
                callback.loadFailed(slot.getAppId()+"|||"+slot.getCodeId(),""+t.getMessage());
            }
        };
        // The slot's sid and the type suffix 3 are appended to the base URL, and the call is
        // enqueued so that one of the two callback methods reports the result.
        HttpRetrofit.RetrofitHolder.getApiManager().getNewApi(HttpUrlManager.getNewApiUrl()+"/"+sid+"/3", requestBody).enqueue(apiCallback);
    }
}
