package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.view.Gravity;
import android.widget.FrameLayout;

/** The layout of the ad web view: its pixel size, centred in its container. */
public class BorderlessButtonColors {
    public static FrameLayout.LayoutParams createLayoutParams(int widthPx, int heightPx) {
        return new FrameLayout.LayoutParams(widthPx, heightPx, Gravity.CENTER);
    }
}
