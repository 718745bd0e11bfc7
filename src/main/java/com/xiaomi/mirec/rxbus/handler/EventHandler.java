/*
 * Keeps one RxBus subscription per event type for its owner and offers static helpers that post
 * news-related events onto the bus. registerEvent first disposes any subscription already held for
 * the type. It then subscribes to every bus item, keeps only BaseEvent instances of that type, and
 * hands them to the consumer on the Android main thread. The Disposable is stored by type in a
 * concurrent map. disposableEvent cancels and removes one entry, and disposableAllEvent does so
 * for all of them.
 */
package com.xiaomi.mirec.rxbus.handler;

import com.xiaomi.mirec.rxbus.RxBus;
import com.xiaomi.mirec.rxbus.event.BaseEvent;
import com.xiaomi.mirec.rxbus.event.BaseNewsEvent;
import com.xiaomi.mirec.rxbus.event.SyncCommentCountEvent;
import com.xiaomi.mirec.rxbus.event.SyncLikeCountEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.ConcurrentHashMap;

public class EventHandler {

    private final static String TAG = EventHandler.class.getSimpleName();

    /**
     * Registering a type again replaces its entry, so at most one stored subscription exists per
     * type.
     */
    private ConcurrentHashMap<Integer, Disposable> eventDisposableMap = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public <Event extends BaseEvent> void registerEvent(Consumer<Event> eventConsumer, final int eventType) {
        // Without this, the earlier subscription would keep running with its Disposable lost, and
        // each event would be delivered twice.
        disposableEvent(eventType);
        Disposable eventDisposable = RxBus.getInstance().toObservable()
                .filter(o -> o instanceof BaseEvent)
                .map(o -> (BaseEvent) o)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // The type check runs inside subscribe, so every BaseEvent on the bus is still
                    // moved to the main thread before being dropped here.
                    if (event.getEventType() == eventType) {
                        ((Consumer<BaseEvent>) eventConsumer).accept(event);
                    }
                }, throwable -> throwable.printStackTrace());
        eventDisposableMap.put(eventType, eventDisposable);
    }

    public void disposableAllEvent() {
        // ConcurrentHashMap iterators tolerate removal during the loop, so disposableEvent can
        // remove entries while the loop runs.
        for (int eventTypeId : eventDisposableMap.keySet()) {
            disposableEvent(eventTypeId);
        }
    }

    public void disposableEvent(int eventTypeId) {
        if (eventDisposableMap.containsKey(eventTypeId)) {
            Disposable eventDisposable = eventDisposableMap.get(eventTypeId);
            if (null != eventDisposable) {
                if (!eventDisposable.isDisposed()) {
                    eventDisposable.dispose();
                    eventDisposableMap.remove(eventTypeId);
                }
            }
        }
    }

    public static void sendFavouriteEvent(String docId, boolean favourite) {
        // 1: starred, 2: unstarred
        int type = favourite ? 1 : 2;

        new BaseNewsEvent(docId, type).sendSelf();
    }

    public static void sendSyncCommentCountEvent(String docId, int commentCount) {
        // Unlike the other senders, this posts through RxBus directly rather than through
        // sendSelf.
        RxBus.getInstance().send(new SyncCommentCountEvent(docId, commentCount));
    }

    public static void sendSyncLikeCountEvent(String docId, int likeCount, boolean clickLike) {
        new SyncLikeCountEvent(docId, likeCount, clickLike).sendSelf();
    }

    public static void sendBaseNewsEvent(int eventType, String docId) {
        new BaseNewsEvent(docId, eventType).sendSelf();
    }

    public static void sendPublishSuccessEvent() {
        // 9: publish success
        new BaseNewsEvent("publish", 9).sendSelf();
    }

}
