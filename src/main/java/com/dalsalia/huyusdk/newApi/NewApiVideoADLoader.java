/*
 * Loads a rewarded-video ad by posting a JSON request to "/<sid>/1". Online slots get the result
 * handed over at once; for offline slots the video file is first placed in a 50 MiB DiskLruCache
 * before success is reported. For offline slots a main-thread timeout runnable races the request
 * and the download, and the isTimeOut flag it sets makes later callbacks return without reporting;
 * each reporting path cancels the runnable. Downloads go through FileDownloader to a temporary
 * file named by an MD5 of the URL, which moveToDiskLruCache copies into the cache under key(url)
 * before the temporary file is deleted. A stored last-request time throttles requests by timeLag.
 */
package com.dalsalia.huyusdk.newApi;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.IVideoADLoaderCallback;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;
import com.dalsalia.huyusdk.base.video.IVideoADLoader;
import com.dalsalia.huyusdk.bean.NewApiOutResult;
import com.dalsalia.huyusdk.bean.NewApiRequest;
import com.dalsalia.huyusdk.bean.NewApiResult;
import com.dalsalia.huyusdk.core.HttpRetrofit;
import com.dalsalia.huyusdk.core.HttpUrlManager;
import com.dalsalia.huyusdk.fm.NewApiRewardVideoAD;
import com.dalsalia.huyusdk.sharedpreference.DayPreferenceHelper;
import com.dalsalia.huyusdk.utils.AppDirHelper;
import com.dalsalia.huyusdk.utils.Md5Utils;
import com.dalsalia.huyusdk.utils.SpUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.io.FileSystem;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewApiVideoADLoader implements IVideoADLoader {
    /**
     * Main-looper handler that runs the timeout runnable and is used to cancel it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only by the timeout runnable. Online slots never schedule that runnable, so for them
     * nothing in a single call sets it.
     */
    private boolean isTimeOut = false;
    /**
     * Minimum gap in milliseconds between two sent requests; with 0, any positive gap passes.
     */
    private int timeLag=0;
    /**
     * Overwritten by each successful response; the ad objects built afterwards wrap this shared
     * instance.
     */
    private NewApiRewardVideoAD newApiRewardVideoAD;

    /**
     * Static, so all loader instances share one cache directory. valueCount 1 means every entry
     * has a single file with index 0, which is why the lookup in loadVideoAD checks for "<key>.0".
     * Once the total size exceeds 50 MiB, least recently used entries are evicted.
     */
    public static DiskLruCache videoLruCache = DiskLruCache.create(
            FileSystem.SYSTEM, new File(AppDirHelper.getVideoDirectory()),
            /* appVersion= */ 1,/* valueCount= */ 1,/* maxSize= */ 50 * 1024 * 1024); // 50 MiB

    /**
     * Returns the lowercase hex MD5 of the URL's UTF-8 bytes. This gives 32 characters of
     * [0-9a-f], which satisfies DiskLruCache's key format.
     */
    public static String key(String url) {
        return ByteString.encodeUtf8(url)
                .md5()
                .hex();
    }

    @Override
    public void loadVideoAD(final Activity activity, final ADSlot slot, final IADLoaderCallback callback, final IVideoADListenerWithAD videoADListenerWithAD) {
        SpUtils.put(activity,slot.getCodeId()+slot.getSid()+":lastRequestTime",System.currentTimeMillis());
        String codeId = slot.getCodeId();
        String appId = slot.getAppId();
        String appKey = slot.getThirdAppKey();
        String packageName = activity.getPackageName();
        int sid = slot.getSid();
        NewApiRequest request = new NewApiRequest(codeId, appId,appKey,packageName);

        long time = slot.getPreloadVideoTimeout();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                isTimeOut = true;
                ADError adError = new ADError("超时");
                videoADListenerWithAD.onNoAD(adError);
                callback.loadFailed(slot.getAppId()+"|||"+slot.getCodeId(), "超时");
            }
        };
        // Only offline slots are limited by the timeout. Online slots wait on the network call
        // alone, since no file has to be fetched.
        if(!slot.isOnlineVideo()) {
            mHandler.postDelayed(runnable, time);
        }

        String requestJsonStr = request.generateRequestBody().toString();


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestJsonStr);

        final Callback<NewApiOutResult> apiCallback = new Callback<NewApiOutResult>() {
            @Override
            public void onResponse(Call<NewApiOutResult> call, Response<NewApiOutResult> response) {

                // Success needs a response, a body and its data; everything else falls to the
                // failure branch below.
                if(response!=null&&response.body()!=null&&response.body().data!=null){
                    // An answer after the timeout is dropped: the failure has been reported.
                    if (isTimeOut) {
                        return;
                    }
                    final NewApiResult newApiResult = response.body().data;
                    newApiRewardVideoAD = new NewApiRewardVideoAD();
                    newApiRewardVideoAD.newApiResult=newApiResult;
                    // The video URL is read here, before the online/offline split, and is used
                    // only by the download path.
                    String url = newApiResult.motivationalVideo.url;

                    // The optional loaded notification fires as soon as the API answers, before
                    // any file work.
                    if(callback instanceof IVideoADLoaderCallback){
                        ((IVideoADLoaderCallback)callback).onADLoaded(slot.getAppId()+"|||"+slot.getCodeId());
                    }
                    SpUtils.put(activity,slot.getCodeId()+slot.getSid()+":lastRequestTime",System.currentTimeMillis());

                    // Online playback reports at once with loadFinish(..., false) and also
                    // notifies the listener with the ad; no file is downloaded and there is no
                    // timer to cancel.
                    if(slot.isOnlineVideo()){
                        NewApiVideoADImpl videoAD = new NewApiVideoADImpl(newApiRewardVideoAD);
                        videoAD.setVideoADListener(videoADListenerWithAD);
                        callback.loadFinish(slot.getAppId()+"|||"+slot.getCodeId(), videoAD, false);
                        videoADListenerWithAD.onADLoaded(videoAD);
                    }else {
                        try {
                            FileDownloader.setup(activity);
                            String path = AppDirHelper.getDownloadDirectory();
                            // An empty URL cannot be downloaded, so it fails immediately and
                            // cancels the timer.
                            if(url==null||TextUtils.isEmpty(url)){
                                ADError adError = new ADError("视频地址为空");
                                videoADListenerWithAD.onNoAD(adError);
                                callback.loadFailed(slot.getAppId()+"|||"+slot.getCodeId(), "视频地址为空");
                                mHandler.removeCallbacks(runnable);
                                return;
                            }
                            // The temporary download file is named by Md5Utils in the download
                            // directory; the cache entry uses the separate key() hash in the video
                            // directory.
                            String fileName = Md5Utils.string2MD5(url);
                            final File downLoadFile = new File(path, fileName);
                            String cacheKey = key(url);
                            File videoDir = new File(AppDirHelper.getVideoDirectory());
                            // Entry already present in the disk cache
                            File videoFile = new File(videoDir, cacheKey+".0");
                            // Checks DiskLruCache's clean file on disk directly instead of opening
                            // a snapshot. A hit reports success without downloading, with the
                            // third loadFinish argument set to true as on the download path.
                            if(videoFile.exists()){
                                SpUtils.put(activity,slot.getCodeId()+slot.getSid()+":lastRequestTime",System.currentTimeMillis());

                                NewApiVideoADImpl videoAD = new NewApiVideoADImpl(newApiRewardVideoAD);
                                videoAD.setVideoADListener(videoADListenerWithAD);
                                callback.loadFinish(slot.getAppId()+"|||"+slot.getCodeId(), videoAD, true);
                                mHandler.removeCallbacks(runnable);
                                return;
                            }
                            // Starts the download to the temporary path; only completed and error
                            // report results, and the other listener methods just print progress.
                            FileDownloader.getImpl().create(url)
                                    .setPath(downLoadFile.getAbsolutePath())
                                    .setListener(new FileDownloadListener() {
                                        @Override
                                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                            System.out.println("hysdownload pending "+soFarBytes+ " total "+totalBytes);
                                        }

                                        @Override
                                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                            System.out.println("hysdownload progress "+soFarBytes+ " total "+totalBytes);
                                        }

                                        @Override
                                        protected void completed(BaseDownloadTask task) {
                                            System.out.println("hysdownload completed ");
                                            // After the timeout has already reported failure, a
                                            // finished download is not reported.
                                            if (isTimeOut) {
                                                return;
                                            }
                                            // The cache copy must succeed before success is
                                            // reported. Only then is the temporary file deleted;
                                            // on failure it is left in the download directory.
                                            boolean success = moveToDiskLruCache(downLoadFile.getAbsolutePath(),url);
                                            if(success){
                                                SpUtils.put(activity,slot.getCodeId()+slot.getSid()+":lastRequestTime",System.currentTimeMillis());
                                                NewApiVideoADImpl videoAD = new NewApiVideoADImpl(newApiRewardVideoAD);
                                                videoAD.setVideoADListener(videoADListenerWithAD);
                                                callback.loadFinish(slot.getAppId()+"|||"+slot.getCodeId(), videoAD, true);

                                                downLoadFile.delete();
                                                mHandler.removeCallbacks(runnable);
                                            }else{
                                                ADError adError = new ADError("视频文件下载失败");
                                                videoADListenerWithAD.onNoAD(adError);
                                                callback.loadFailed(slot.getAppId()+"|||"+slot.getCodeId(), "视频文件下载失败");
                                                mHandler.removeCallbacks(runnable);
                                            }
                                        }

                                        @Override
                                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                            System.out.println("hysdownload paused ");
                                        }

                                        @Override
                                        protected void error(BaseDownloadTask task, Throwable e) {
                                            // Errors after the timeout are ignored for the same
                                            // reason as late completions.
                                            if (isTimeOut) {
                                                return;
                                            }
                                            System.out.println("hysdownload error ");
                                            ADError adError = new ADError("视频文件下载失败");
                                            videoADListenerWithAD.onNoAD(adError);
                                            callback.loadFailed(slot.getAppId() + "|||" + slot.getCodeId(), "视频文件下载失败");
                                            mHandler.removeCallbacks(runnable);
                                        }

                                        @Override
                                        protected void warn(BaseDownloadTask task) {
                                            System.out.println("hysdownload warn ");
                                        }
                                    })
                                    .start();
                        }catch (Exception e){
                            // Covers exceptions thrown synchronously while setting up or starting
                            // the download, appending the exception message to the reason given to
                            // the callback.
                            ADError adError = new ADError("视频文件下载失败");
                            videoADListenerWithAD.onNoAD(adError);
                            callback.loadFailed(slot.getAppId()+"|||"+slot.getCodeId(), "视频文件下载失败"+e.getMessage());
                            mHandler.removeCallbacks(runnable);
                        }
                    }
                }else{
                    // The failure branch observes the same timeout rule as the success branch.
                    if (isTimeOut) {
                        return;
                    }
                    mHandler.removeCallbacks(runnable);
                    // When a body exists, its errDesc is appended to a fixed prefix for both the
                    // listener and the callback.
                    if(response.body()!=null){
                        ADError adError = new ADError("请求接口失败:"+response.body().errDesc);
                        videoADListenerWithAD.onNoAD(adError);
                        callback.loadFailed(slot.getAppId()+"|||"+slot.getCodeId(),"请求接口失败:"+response.body().errDesc);
                    }else{
                        ADError adError = new ADError("请求接口失败");
                        videoADListenerWithAD.onNoAD(adError);
                        callback.loadFailed(slot.getAppId()+"|||"+slot.getCodeId(),"请求接口失败");
                    }
                }

            }

            @Override
            public void onFailure(Call<NewApiOutResult> call, Throwable t) {
                if (isTimeOut) {
                    return;
                }
                // Transport failure: the timer is cancelled and the throwable's message is
                // reported.
                mHandler.removeCallbacks(runnable);
                ADError adError = new ADError(""+t.getMessage());
                videoADListenerWithAD.onNoAD(adError);
                callback.loadFailed(slot.getAppId()+"|||"+slot.getCodeId(),""+t.getMessage());
            }
        };
        // Throttle check. For example, with a stored last time of 1000, a current time of 1005 and
        // timeLag 0, the difference 5 > 0 lets the request go. Two requests in the same
        // millisecond give 0, which is rejected. The default of 0 lets the first request through.
        long lastRequest = DayPreferenceHelper.getLong("apiLastRequestTime", 0);
        if(System.currentTimeMillis()-lastRequest>timeLag) {
            HttpRetrofit.RetrofitHolder.getApiManager().getNewApi(HttpUrlManager.getNewApiUrl() + "/" + sid + "/1", requestBody).enqueue(apiCallback);
            // Stored right after enqueueing, so the throttle measures from send time, not answer
            // time.
            DayPreferenceHelper.setLong("apiLastRequestTime",System.currentTimeMillis());
        }else{
            if (isTimeOut) {
                return;
            }
            // A throttled request is reported as a failure and cancels the timer that was already
            // scheduled for offline slots.
            ADError adError = new ADError("请求过频，请稍后");
            videoADListenerWithAD.onNoAD(adError);
            callback.loadFailed(slot.getAppId() + "|||" + slot.getCodeId(), "请求过频，请稍后");
            mHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Copies the downloaded file into the cache entry for key(videoUrl) and returns true only
     * after commit. edit() returns null while another editor holds the same entry, which gives
     * false without copying. Both streams are closed by try-with-resources before commit. On
     * IOException the edit is aborted, so a partial file is not published. The source file is left
     * in place for the caller to delete.
     */
    public boolean moveToDiskLruCache(String sourcePath,String videoUrl) {
        DiskLruCache.Editor edit = null;
        try {
            String key = key(videoUrl);
            edit = videoLruCache.edit(key);
            if (null == edit) {
                return false;
            }
            try (BufferedSink bufferedSink = Okio.buffer(edit.newSink(0));
                 BufferedSource bufferedSource = Okio.buffer(Okio.source(new File(sourcePath)))) {
                bufferedSink.writeAll(bufferedSource);
            }
            edit.commit();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            try {
                if (edit != null)
                    edit.abort();
            } catch (IOException e1) {
            }
        }
        return false;
    }
}
