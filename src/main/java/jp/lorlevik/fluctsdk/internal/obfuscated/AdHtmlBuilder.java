/*
 * Builds the ad web view's page: one JSON object of ad unit, version, settings, device and size
 * data becomes a script variable ahead of the ad server's script.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.Map;

import jp.lorlevik.fluctsdk.shared.LogWriter;

import org.json.JSONObject;

/** The page the ad web view loads: the ad server's script, given the ad unit, the device and the size. */
public class AdHtmlBuilder {
    public String build(String adUnitId, String adVersion, ReceiptRetryOptionsUseCase settings, Map<String, String> deviceInfo, int widthPx, Integer width, Integer height, @Nullable String extraData, LogWriter logWriter) {
        JSONObject params = new JSONObject();
        try {
            params.put("unit", adUnitId);
            params.put("version", adVersion);
            params.put("id", settings.id);
            params.put("type", settings.type);
            params.put("device", new JSONObject(deviceInfo));
            params.put("widthPx", widthPx);
            // org.json drops a key whose value is null, so a null width, height or extra is left
            // out.
            params.put("width", width);
            params.put("height", height);
            params.put("extra", extraData);
        } catch (org.json.JSONException e) {
            // A failed put is only logged; the page is still built from the keys set before it.
            logWriter.error("AdHtmlBuilder", e.toString());
        }
        // Locale.ROOT keeps the viewport digits ASCII whatever the device locale.
        return String.format(Locale.ROOT, "<html><head><meta name=\"viewport\" content=\"width=%d\"></head><body style=\"margin:0\">"
                + "<script>var lorlevikParams = %s;</script><script src=\"https://pdn.adserver.example/p.js\"></script></body></html>", width, params);
    }
}
