/*
 * Single-argument callback whose accept may throw any checked Exception to its caller.
 */
package app.functional;

public interface ThrowingConsumer<T> {
  void accept(T t) throws Exception;
}
