package jp.lorlevik.fluctsdk.shared.vast;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import jp.lorlevik.fluctsdk.shared.omsdk.AdVerificationErrorReason;

/** The VAST macros ([NAME]) to fill into a tracking URL, and their values. */
public class MacroKeyValue {
    public final Map<String, String> values = new LinkedHashMap<>();

    /** The macros every tracking URL gets: the time and a cache buster. */
    public static void mergeBasic(MacroKeyValue macros) {
        macros.values.put("TIMESTAMP", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT).format(new Date()));
        macros.values.put("CACHEBUSTING", String.format(Locale.ROOT, "%08d", new Random().nextInt(100000000)));
    }

    public static void mergeAdVerification(MacroKeyValue macros, AdVerificationErrorReason reason) {
        macros.values.put("REASON", String.valueOf(reason.code));
    }

    /** The URL with each known [NAME] replaced by its value. */
    public String apply(String url) {
        String result = url;
        for (Map.Entry<String, String> entry : values.entrySet()) {
            result = result.replace("[" + entry.getKey() + "]", encode(entry.getValue()));
        }
        return result;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
