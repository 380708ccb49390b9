package observable;

import f7.l_2;

public abstract class KeyedObservable<K, T> extends l_2<T> {
    /**
     * Fixed at construction and never checked, so it may be null.
     */
    public final K key;

    public KeyedObservable(K key) {
        this.key = key;
    }
}
