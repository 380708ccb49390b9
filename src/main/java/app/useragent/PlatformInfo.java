package app.useragent;

import androidx.annotation.Nullable;

import kotlin.KotlinVersion;

/**
 * Reads a version string from a class that may be missing at runtime.
 */
public final class PlatformInfo {

  /**
   * @return The version string, or null if its class cannot be loaded.
   */
  @Nullable
  public static String getVersionName() {
    // Reading KotlinVersion can throw NoClassDefFoundError when its class is absent, which yields null.
    try {
      return KotlinVersion.CURRENT.toString();
    } catch (NoClassDefFoundError e) {
      return null;
    }
  }
}
