/*
 * Process-wide event bus: post pushes an object to every current subscriber of toObservable, and
 * subscribers receive only the events posted after they subscribe.
 */
package com.lab.testing.utils;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class JRxBus {
    /**
     * Wrapping the subject in SerializedSubject lets post be called from several threads at once.
     */
    private Subject<Object, Object> rxBusObservable = new SerializedSubject<>(PublishSubject.create());
    private static JRxBus sInstance;

    public static synchronized JRxBus getInstance() {
        if (sInstance == null) {
            sInstance = new JRxBus();
        }
        return sInstance;
    }

    public void post(Object o) {
        rxBusObservable.onNext(o);
    }

    public Observable<Object> toObservable() {
        return rxBusObservable;
    }
}
