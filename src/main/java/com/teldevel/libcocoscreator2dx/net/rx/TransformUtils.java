package com.teldevel.libcocoscreator2dx.net.rx;

import com.teldevel.libcocoscreator2dx.advertisement.bean.KvBean;
import com.teldevel.libcocoscreator2dx.net.exception.ApiException;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TransformUtils {
    /**
     * Turns a kv answer into its data (an error code becomes an ApiException), calling the server
     * on io and answering on the main thread.
     */
    public static ObservableTransformer<KvBean, KvBean.DataBean> dataSchedulers() {
        return upstream -> upstream.map(bean -> {
            if (bean.getCode() != 0) {
                throw new ApiException(bean.getCode(), bean.getMsg());
            }
            return bean.getData();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
