/*
 * RxJava Observable that also carries a final key set at construction.
 */
package observable;

import io.reactivex.Observable;

public abstract class KeyedObservable<K, T> extends Observable<T> {
    public final K key;

    public KeyedObservable(K key) {
        this.key = key;
    }
}
