package jp.lorlevik.fluctsdk.shared.vast;

import android.webkit.URLUtil;

import java.util.ArrayList;
import java.util.List;

/** Helpers for VAST parts. */
public class Utils {
    /** A new list holding the first list's items and then the second's; a null list counts as empty. */
    public <T> List<T> mergeLists(List<T> first, List<T> second) {
        List<T> merged = new ArrayList<>();
        if (first != null) {
            merged.addAll(first);
        }
        if (second != null) {
            merged.addAll(second);
        }
        return merged;
    }

    /** Whether the URL is an http or https address. */
    public static boolean isValidUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }
}
