/*
 * Gathers the OS name, OS release, device model, default language and the app's package name into
 * a map. LinkedHashMap keeps that insertion order, and collect builds a fresh map on each call.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.content.Context;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** The device facts an ad request carries. */
public class PrideMexRepository {
    private final Context context;

    public PrideMexRepository(Context context) {
        // Keeping the application context means a passed Activity is not held alive.
        this.context = context.getApplicationContext();
    }

    public Map<String, String> collect() {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("os", "android");
        info.put("osv", Build.VERSION.RELEASE);
        info.put("model", Build.MODEL);
        info.put("lang", Locale.getDefault().getLanguage());
        info.put("bundle", context.getPackageName());
        return info;
    }
}
