/*
 * Marker type for ad size, with one shared Default instance.
 */
package app.ads2;

import org.jetbrains.annotations.NotNull;

public interface AdSizeHolder {
    final class Default implements AdSizeHolder {
        @NotNull
        public static final Default INSTANCE = new Default();
    }
}
