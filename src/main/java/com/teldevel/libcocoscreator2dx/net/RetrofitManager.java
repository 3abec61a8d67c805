/*
 * Creates the game server's Retrofit service once and hands it out. The service parses answers
 * with Gson and returns RxJava2 Observables, so callers subscribe instead of blocking. Its kv
 * answers are KvBean objects, which TransformUtils.dataSchedulers can unwrap into their data.
 */
package com.teldevel.libcocoscreator2dx.net;

import com.teldevel.libcocoscreator2dx.R;
import com.teldevel.libcocoscreator2dx.advertisement.bean.KvBean;
import com.teldevel.libcocoscreator2dx.ui.AppActivity;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The game server's API (base URL: the game_server_url setting), built once.
 */
public class RetrofitManager {
    private static RetrofitManager instance;
    private final DomainService domainService;

    public interface DomainService {
        /**
         * A GET to kv relative to the base URL; each map entry becomes one query parameter.
         */
        @GET("kv")
        Observable<KvBean> getKv(@QueryMap Map<String, String> map);
    }

    private RetrofitManager() {
        // The base URL comes from the running AppActivity's resources, so the first getInstance
        // call needs that activity to exist.
        domainService = new Retrofit.Builder()
                .baseUrl(AppActivity.getContext().getString(R.string.game_server_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(DomainService.class);
    }

    /**
     * Synchronized, so two threads asking at the same moment still share one instance.
     */
    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    public DomainService getDomainService() {
        return domainService;
    }
}
