/*
 * Every builder goes through call, which formats "window.lorlevikBridge.NAME(ARGS);". String
 * arguments are quoted with JSONObject.quote, so quotes or backslashes in them cannot break the
 * statement. Sizes come in dp, and buildSize adds their pixel values from the PointExchangeRow.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import java.util.Locale;

import org.json.JSONObject;

/** The scripts that tell the ad page (its lorlevikBridge object) what happened. */
public class MessageBuilder {
    private final PointExchangeRow pixelConverter;

    public MessageBuilder(PointExchangeRow pixelConverter) {
        this.pixelConverter = pixelConverter;
    }

    private static String call(String function, String arguments) {
        return String.format(Locale.ROOT, "window.lorlevikBridge.%s(%s);", function, arguments);
    }

    public String buildEvent(String name) {
        return call("nativeCallComplete", JSONObject.quote(name));
    }

    public String buildReady() {
        return call("fireReadyEvent", "");
    }

    public String buildViewable(boolean viewable) {
        return call("fireViewableChangeEvent", String.valueOf(viewable));
    }

    public String buildViewability(int percent) {
        return call("fireExposureChangeEvent", String.valueOf(percent));
    }

    /** The size in dp, and in this screen's pixels. */
    public String buildSize(int width, int height) {
        // Example: at density 2.0, buildSize(320, 50) yields
        // window.lorlevikBridge.setScreenSize(320,50,640,100);.
        return call("setScreenSize", String.format(Locale.ROOT, "%d,%d,%d,%d", width, height, pixelConverter.toWidthPx(width), pixelConverter.toHeightPx(height)));
    }

    public String buildPosition(int width, int height) {
        // The position is always reported at 0,0 with the given width and height.
        return call("setCurrentPosition", String.format(Locale.ROOT, "0,0,%d,%d", width, height));
    }

    public String buildOrigin(int width, int height) {
        return call("setDefaultPosition", String.format(Locale.ROOT, "0,0,%d,%d", width, height));
    }

    public String buildPlacement(String state) {
        return call("setState", JSONObject.quote(state));
    }

    public String buildState(String id, String type, boolean enabled, String mode, boolean expanded) {
        return call("setAdState", String.format(Locale.ROOT, "%s,%s,%b,%s,%b", JSONObject.quote(id), JSONObject.quote(type), enabled, JSONObject.quote(mode), expanded));
    }

    public String buildExtra(State state) {
        // %f prints six decimals, so a ratio of 0.5 becomes 0.500000, and Locale.ROOT keeps the
        // dot as the decimal separator whatever the device locale.
        return call("setExtra", String.format(Locale.ROOT, "%f,%b", state.viewableAreaRatio, state.hidden));
    }
}
