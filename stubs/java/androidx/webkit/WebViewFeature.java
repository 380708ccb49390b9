// Stand-in for AndroidX WebKit (androidx.webkit:webkit is not served by Maven Central): called members only.
package androidx.webkit;

import java.util.Arrays;

public class WebViewFeature {
    /** The WebView features this stand-in knows the platform WebView to have. */
    private static final java.util.List<String> SUPPORTED = Arrays.asList("WEB_RESOURCE_ERROR_GET_CODE");

    public static boolean isFeatureSupported(String feature) {
        return SUPPORTED.contains(feature);
    }
}
