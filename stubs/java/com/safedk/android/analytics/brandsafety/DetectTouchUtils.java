// Stand-in for the SafeDK ad-monitoring SDK's touch detection (not served by Maven Central): records nothing.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;
import android.view.View;

public class DetectTouchUtils {
    public static void viewOnTouch(String sdkPackage, View view, MotionEvent event) {}
}
