package di.scoping;

public final class Preconditions {

  /** Checks that {@code t} has been set; {@code name} is used in the error message. */
  public static <T> void requireSet(T t, Class<T> name) {
    if (t == null) {
      // Thrown as IllegalStateException, not NullPointerException, unlike the other two checks.
      throw new IllegalStateException(name.getCanonicalName() + " must be set");
    }
  }

  /** Checks that {@code value} is non-null. */
  public static <T> T requireInstance(T value) {
    // getClass() throws a NullPointerException when value is null.
    value.getClass();
    return value;
  }

  /**
   * Returns the reference so the check can be used inline; the message goes into the
   * NullPointerException.
   */
  public static <T> T checkNotNull(T reference, String errorMessage) {
    if (reference == null) throw new NullPointerException(errorMessage);
    return reference;
  }
}
