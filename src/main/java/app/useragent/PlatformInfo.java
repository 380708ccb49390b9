package app.useragent;

import androidx.annotation.Nullable;

import kh.l_2;

/**
 * Reads a version string from a class that may be missing at runtime.
 */
public final class PlatformInfo {

  /**
   * @return The version string, or null if its class cannot be loaded.
   */
  @Nullable
  public static String getVersionName() {
    // Reading l_2 can throw NoClassDefFoundError when its class is absent, which yields null.
    try {
      return l_2.f.toString();
    } catch (NoClassDefFoundError e) {
      return null;
    }
  }
}
