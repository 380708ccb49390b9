package app.useragent;

/**
 * An object that contains the name and version of a library that will be reported in the user
 * agent string.
 */
public abstract class LibraryVersion {
  public abstract String getLibraryName();

  public abstract String getVersion();

  public static LibraryVersion of(String name, String version) {
    // Both arguments must be non-null, or the constructor throws NullPointerException.
    return new AutoValueLibraryVersion(name, version);
  }
}
