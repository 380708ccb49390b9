/*
 * While started, one pre-draw listener measures the visible share of the view before each draw and
 * stores it as the latest State for currentExtra. Only after listen is each measure also handed to
 * the callback. start and stop change nothing when called twice in a row, and they add or remove
 * that same listener.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

/** Measures how much of the ad view shows on screen and reports it, once started and listened to. */
public class ViewabilityTracker {
    public interface ViewabilityCallback {
        void updateViewability(float viewableAreaRatio, boolean hiddenCondition, boolean nestCondition, boolean overlayCondition);
    }

    private final View view;
    @Nullable
    private ViewabilityCallback callback;
    private boolean started;
    private boolean listened;
    @Nullable
    private State last;
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            measure();
            // Returning true lets the draw go ahead, so the listener only observes.
            return true;
        }
    };

    public ViewabilityTracker(View view) {
        this.view = view;
    }

    public void setCallback(ViewabilityCallback callback) {
        this.callback = callback;
    }

    public void start() {
        if (!started) {
            started = true;
            view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
    }

    public void stop() {
        if (started) {
            started = false;
            view.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
    }

    /** From now on each measure goes to the callback; a first one is taken at once. */
    public void listen() {
        listened = true;
        measure();
    }

    @Nullable
    public State currentExtra() {
        return last;
    }

    private void measure() {
        int area = view.getWidth() * view.getHeight();
        Rect visible = new Rect();
        boolean shown = view.isShown() && view.getGlobalVisibleRect(visible);
        // Example: a 100x50 view whose visible rect is 100x25 gives 2500 / 5000 = 0.5. A view that
        // is not shown, or has zero area, gives 0.
        float ratio = (shown && area > 0) ? (float) (visible.width() * visible.height()) / area : 0f;
        boolean hidden = !shown;
        last = new State(ratio, hidden);
        if (listened && callback != null) {
            // The third argument is true whenever the view has a parent, and the fourth is always
            // false.
            callback.updateViewability(ratio, hidden, view.getParent() != null, false);
        }
    }
}
