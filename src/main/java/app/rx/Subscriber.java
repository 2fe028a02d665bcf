/*
 * Receiver of a stream's subscription, items, error and completion signals.
 */
package app.rx;

import org.reactivestreams.Subscription;

public interface Subscriber<T> {
    void onSubscribe(Subscription subscription);
    void onNext(T item);
    void onError(Throwable throwable);
    void onComplete();
}
