/*
 * Gathers subscriptions into one CompositeDisposable; the owner clears or disposes
 * compositeDisposable to end them all at once.
 */
package com.torlanix.module.base.retrofit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Collects a screen's subscriptions so they can be cleared together.
 */
public class DisposableManager {

    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void add(Disposable disposable) {
        // If the composite has already been disposed, RxJava disposes the added item at once.
        this.compositeDisposable.add(disposable);
    }
}
