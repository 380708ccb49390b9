package app.useragent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A registry of library versions to be included in the User-Agent header.
 */
public class LibraryVersionRegistry {
  /**
   * Must stay volatile so a thread seeing a non-null instance also sees it fully constructed.
   */
  public static volatile LibraryVersionRegistry instance;

  public final Set<LibraryVersion> versions = new HashSet<>();

  /** Returns the registry instance. */
  public static LibraryVersionRegistry getInstance() {
    // Double-checked locking. The local copy avoids a second volatile read on the fast path.
    LibraryVersionRegistry local = instance;
    if (local == null) {
      synchronized (LibraryVersionRegistry.class) {
        local = instance;
        if (local == null) {
          local = new LibraryVersionRegistry();
          instance = local;
        }
      }
    }
    return local;
  }

  /**
   * Returns all versions registered in the registry.
   *
   * @return all versions registered.
   */
  public Set<LibraryVersion> getVersions() {

    synchronized (versions) {
      // Returns a read-only view, not a copy. The lock covers only creating the view.
      return Collections.unmodifiableSet(versions);
    }
  }

}
