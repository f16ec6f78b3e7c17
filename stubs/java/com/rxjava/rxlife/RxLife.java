package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.ObservableConverter;

/**
 * Stand-in for the RxLife library (not served by any registry): ties an Observable to a
 * LifecycleOwner, as in observable.as(RxLife.asOnMain(owner)).subscribe(onNext, onError).
 */
public class RxLife {
    // Results arrive on the main thread; the subscription ends when the owner is destroyed
    public static <T> ObservableConverter<T, ObservableLife<T>> asOnMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner);
    }
}
