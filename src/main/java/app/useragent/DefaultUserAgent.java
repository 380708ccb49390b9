package app.useragent;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

/** Builds the User-Agent string from the injected and the registered library versions. */
public class DefaultUserAgent implements UserAgentProvider {
  /**
   * Formatted once at construction, so later changes to the injected set are not reflected.
   */
  public final String versions;

  public final LibraryVersionRegistry registry;

  public DefaultUserAgent(Set<LibraryVersion> libraryVersions, LibraryVersionRegistry registry) {
    this.versions = formatVersions(libraryVersions);
    this.registry = registry;
  }

  public static Component<UserAgentProvider> createComponent() {
    // The constructor's set comes from c.setOf(LibraryVersion.class); the registry is the shared
    // singleton from getInstance.
    return Component.builder(UserAgentProvider.class)
        .add(Dependency.setOf(LibraryVersion.class))
        .factory(
            c ->
                new DefaultUserAgent(
                    c.setOf(LibraryVersion.class), LibraryVersionRegistry.getInstance()))
        .build();
  }

  /**
   * Returns the formatted string containing all versions currently registered in the {@link
   * LibraryVersionRegistry}, including versions from the platform.
   *
   * @return all versions currently registered.
   */
  @Override
  public String getUserAgent() {
    Set<LibraryVersion> libraryVersions = registry.getVersions();
    // With no registered versions the injected part is returned as is, avoiding a trailing space.
    // If the injected set was empty but the registry is not, the result begins with a space.
    if (libraryVersions.isEmpty()) {
      return versions;
    }
    return versions + " " + formatVersions(registry.getVersions());
  }

  /**
   * Formats a set of versions to be set in one HTTP header.
   *
   * @param libraryVersions a set of objects representing the SDKs added to the user agent.
   * @return a formatted string for an HTTP User-Agent header
   */
  public static String formatVersions(Set<LibraryVersion> libraryVersions) {
    // Example: {a/1, b/2} gives "a/1 b/2". Order follows the set's iterator. An empty set gives an
    // empty string.
    StringBuilder userAgent = new StringBuilder();
    Iterator<LibraryVersion> iterator = libraryVersions.iterator();
    while (iterator.hasNext()) {
      LibraryVersion libraryVersion = iterator.next();
      userAgent.append(libraryVersion.getLibraryName());
      userAgent.append('/');
      userAgent.append(libraryVersion.getVersion());
      // The separator is added only between entries, never after the last one.
      if (iterator.hasNext()) {
        userAgent.append(' ');
      }
    }
    return userAgent.toString();
  }
}
