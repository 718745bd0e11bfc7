/*
 * One bus for the whole app: each send reaches whoever is subscribed at that moment.
 */
package com.xiaomi.mirec.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 应用内事件总线：send 的事件发给 toObservable 的每个订阅者
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    /**
     * A PublishSubject replays nothing, so subscribers get only events sent after they subscribe;
     * toSerialized lets several threads call send.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void send(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return bus;
    }
}
