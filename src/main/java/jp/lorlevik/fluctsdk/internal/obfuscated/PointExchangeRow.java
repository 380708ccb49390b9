package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.content.Context;

/** Turns an ad's size in dp into pixels of this screen. */
public class PointExchangeRow {
    private final float density;

    public PointExchangeRow(Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public int toWidthPx(Integer widthDp) {
        return Math.round(widthDp * density);
    }

    public int toHeightPx(Integer heightDp) {
        return Math.round(heightDp * density);
    }
}
