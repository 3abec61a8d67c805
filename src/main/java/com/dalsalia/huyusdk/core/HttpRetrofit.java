/*
 * Provides one lazily built Retrofit service whose single call posts a request body to a given URL
 * and parses the answer into NewApiOutResult with Gson.
 */
package com.dalsalia.huyusdk.core;

import android.os.Handler;
import android.os.Looper;

import com.dalsalia.huyusdk.R;
import com.dalsalia.huyusdk.bean.NewApiOutResult;
import com.dalsalia.huyusdk.utils.AndroidUtils;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class HttpRetrofit {

    public interface ApiManager {
        @POST
        Call<NewApiOutResult> getNewApi(@Url String url, @Body RequestBody body);
    }

    public static class RetrofitHolder {
        private static ApiManager apiManager;

        /**
         * Synchronized so that concurrent first callers build only one instance. The base URL
         * comes from the context that AndroidUtils.getApplicationContext returns, and every entry
         * point here calls AndroidUtils.init before loading.
         */
        public static synchronized ApiManager getApiManager() {
            if (apiManager == null) {
                // Callbacks run on the main thread: the loaders inflate views and post timers there.
                final Handler mainHandler = new Handler(Looper.getMainLooper());
                // Retrofit's builder throws if the base URL's path does not end in '/'.
                apiManager = new Retrofit.Builder()
                        .baseUrl(AndroidUtils.getApplicationContext().getString(R.string.hys_ad_server_url))
                        .callbackExecutor(mainHandler::post)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(ApiManager.class);
            }
            return apiManager;
        }
    }
}
