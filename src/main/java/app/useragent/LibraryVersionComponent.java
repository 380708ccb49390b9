package app.useragent;

import T3.c_2;
import T3.q_2;

import android.content.Context;

public class LibraryVersionComponent {

  /**
   * Creates a component registration for a single version.
   */
  public static c_2<?> libraryVersion(String libraryName, String version) {
    // Name and version are checked for null immediately, when this registration is built.
    return c_2.l(LibraryVersion.of(libraryName, version), LibraryVersion.class);
  }

  /**
   * Creates a component registration for a single version that needs a context in order to obtain
   * the version.
   */
  public static c_2<?> libraryVersionWithContext(
      String libraryName, VersionSupplier<Context> versionSupplier) {
    // The supplier runs only inside the factory lambda, not here. A null result makes
    // LibraryVersion.of throw.
    return c_2.m(LibraryVersion.class)
        .b(q_2.l(Context.class))
        .f(
            c ->
                LibraryVersion.of(
                    libraryName, versionSupplier.supply(c.a(Context.class))))
        .d();
  }

  /**
   * supply must return a non-null version string.
   */
  public interface VersionSupplier<T> {
    String supply(T t);
  }
}
