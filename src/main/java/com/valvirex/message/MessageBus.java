/*
 * Delivers messages through one PublishSubject, and each subscriber filters by message number. A
 * PublishSubject keeps nothing, so a message posted with no matching subscriber is lost, and a
 * late subscriber sees only later messages.
 */
package com.valvirex.message;

import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 进程内消息总线：按消息号订阅，发出的消息交给当时所有订阅者
 */
public class MessageBus {
    /**
     * toSerialized lets onNext be called from several threads without overlapping emissions.
     */
    private final Subject<Message2> subject = PublishSubject.<Message2>create().toSerialized();

    /** 订阅一个消息号 */
    public Observable<Message2> observe(int what) {
        // No scheduler is applied, so the filter and the subscriber run on the posting thread.
        return subject.filter(m -> m.getWhat() == what);
    }

    /** 订阅一组消息号，在给定线程上处理 */
    public Disposable subscribe(Integer[] whats, Consumer<Message2> handler, Scheduler scheduler) {
        // contains compares boxed numbers with equals, so values such as 1000 match correctly.
        List<Integer> list = Arrays.asList(whats);
        return subject.filter(m -> list.contains(m.getWhat())).observeOn(scheduler).subscribe(handler);
    }

    /**
     * The same as dispatch.
     */
    public void post(Message2 msg) {
        dispatch(msg);
    }

    public void dispatch(Message2 msg) {
        subject.onNext(msg);
    }
}
