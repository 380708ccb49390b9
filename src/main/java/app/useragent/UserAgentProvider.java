package app.useragent;

/** Exposes a service provider interface for an entity which provides a http user-agent. */
public interface UserAgentProvider {

  /**
   * Returns the user agent string.
   *
   * @return all versions currently registered.
   */
  String getUserAgent();
}
