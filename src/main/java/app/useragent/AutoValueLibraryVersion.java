/*
 * Immutable LibraryVersion holding a name and version that the constructor requires to be
 * non-null; equality, hashing and toString use only those two strings.
 */
package app.useragent;

public final class AutoValueLibraryVersion extends LibraryVersion {

  public final String libraryName;
  public final String version;

  public AutoValueLibraryVersion(String libraryName, String version) {
    // The checks run in order, so a null name fails before the version is examined.
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public String getLibraryName() {
    return libraryName;
  }

  @Override
  public String getVersion() {
    return version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any LibraryVersion, comparing through its getters, so other subclasses with matching
    // strings are equal too.
    if (o instanceof LibraryVersion) {
      LibraryVersion that = (LibraryVersion) o;
      return (this.libraryName.equals(that.getLibraryName()))
           && (this.version.equals(that.getVersion()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computes ((1 * 1000003) ^ nameHash) * 1000003 ^ versionHash in int arithmetic that wraps on
    // overflow.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= libraryName.hashCode();
    h$ *= 1000003;
    h$ ^= version.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "LibraryVersion{"
       + "libraryName=" + libraryName + ", "
       + "version=" + version
       + "}";
  }

}
