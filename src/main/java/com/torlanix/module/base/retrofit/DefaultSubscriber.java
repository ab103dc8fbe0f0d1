/*
 * Base Flowable subscriber: subclasses supply only onNext, because errors are logged as warnings
 * and completion does nothing.
 */
package com.torlanix.module.base.retrofit;

import android.util.Log;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * A Flowable subscriber that logs errors and ignores completion.
 */
public abstract class DefaultSubscriber<T> extends DisposableSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        // The error ends the subscription, and nothing beyond this log entry reports it.
        Log.w("DefaultSubscriber", e);
    }

    @Override
    public void onComplete() {
    }
}
