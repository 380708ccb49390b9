package app.useragent;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import android.content.Context;

public class LibraryVersionComponent {

  /**
   * Creates a component registration for a single version.
   */
  public static Component<?> libraryVersion(String libraryName, String version) {
    // Name and version are checked for null immediately, when this registration is built.
    return Component.intoSet(LibraryVersion.of(libraryName, version), LibraryVersion.class);
  }

  /**
   * Creates a component registration for a single version that needs a context in order to obtain
   * the version.
   */
  public static Component<?> libraryVersionWithContext(
      String libraryName, VersionSupplier<Context> versionSupplier) {
    // The supplier runs only inside the factory lambda, not here. A null result makes
    // LibraryVersion.of throw.
    return Component.intoSetBuilder(LibraryVersion.class)
        .add(Dependency.required(Context.class))
        .factory(
            c ->
                LibraryVersion.of(
                    libraryName, versionSupplier.supply(c.get(Context.class))))
        .build();
  }

  /**
   * supply must return a non-null version string.
   */
  public interface VersionSupplier<T> {
    String supply(T t);
  }
}
