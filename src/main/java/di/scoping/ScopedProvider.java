package di.scoping;

import javax.inject.Provider;

/** {@link Provider} implementation which stores the instance given by a delegate. */
public final class ScopedProvider<T> implements Provider<T> {

  /**
   * Sentinel compared by identity, so a delegate that returns null is cached as null and never
   * called again.
   */
  public static final Object UNINITIALIZED = new Object();

  // Holds either UNINITIALIZED or the instance returned from the delegate's get() method.
  public volatile Object instance = UNINITIALIZED;

  // this starts as the provider delegate, and is cleared after the delegate is invoked.
  public volatile Provider<T> provider;

  /**
   * The delegate is kept only until the first successful get().
   */
  public ScopedProvider(Provider<T> delegate) {
    this.provider = delegate;
  }

  @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
  @Override
  public T get() {
    // Double check locking: read the volatile field once, and only lock when it is not set yet.
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        // Double check locking - check if instance has been set before invoking.

        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          // The monitor is reentrant, so the delegate can call get() again on this thread; resolve
          // then rejects a second, different instance.
          instance = resolve(instance, result);

          // Null-out the reference to the provider. We are never going to need it again,
          // so we can make it eligible for GC.
          provider = null;
        }
      }
    }
    // result is either the stored instance or the delegate's value, both of type T.
    return (T) result;
  }

  /** Returns a scoped {@link Provider} provider for a {@code delegate}. */
  public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
    Preconditions.requireInstance(delegate);
    // A delegate that is already scoped is returned as is, so wrapping it twice adds no second
    // cache.
    return delegate instanceof ScopedProvider ? delegate : new ScopedProvider<T>(delegate);
  }

  /**
   * Returns {@code newInstance} if {@code instance} is {@code UNINITIALIZED} or identically equal
   * to {@code newInstance}. Throws if {@code instance} is set but NOT identically equal to
   * {@code newInstance}.
   */
  public static Object resolve(Object instance, Object newInstance) {
    // A recursive invocation that produced a different result than the stored one is an error.
    if (instance != UNINITIALIZED) {
      // Compared by identity: two equal but distinct objects still throw.
      if (instance != newInstance) {
        throw new IllegalStateException(
            "Scoped provider was invoked recursively returning different results: "
                + instance
                + " & "
                + newInstance
                + ". This is likely due to a circular dependency.");
      }
      return instance;
    }
    // it is UNINITIALIZED
    return newInstance;
  }
}
