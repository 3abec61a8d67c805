package com.teldevel.libcocoscreator2dx.net.rx;

import com.teldevel.libcocoscreator2dx.net.exception.ApiException;

import androidx.annotation.Nullable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a server call whose every error arrives as an ApiException.
 */
public abstract class ExceptionObserver<T> implements Observer<T> {

    // Nullable, as the Kotlin observers declare them.
    @Override
    public abstract void onSubscribe(@Nullable Disposable d);

    @Override
    public abstract void onNext(@Nullable T t);

    @Override
    public void onError(Throwable e) {
        onError(e instanceof ApiException ? (ApiException) e : new ApiException(-1, e.getMessage()));
    }

    public abstract void onError(ApiException ex);

    @Override
    public void onComplete() {
    }
}
