/*
 * Base for detail screens that close themselves with a closing animation on back press, on one
 * options item or on a rightward horizontal fling. A subclass enables the fling by assigning
 * gestureDetector with this activity as its listener; dispatchTouchEvent then feeds every touch to
 * it. Back, the options item and the fling all go through close, so the transition is applied the
 * same way for each exit.
 */
package jp.cyrinix.code.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.activity.OnBackPressedCallback;

import jp.cyrinix.code.R;

@SuppressLint({"Registered"})
public class BaseDetailActivity extends BaseActivity implements GestureDetector.OnGestureListener {
    public GestureDetector gestureDetector;
    public boolean swipeHandled = false;

    public void overrideTransition() {
        // Runs right after finish so these animations replace the default exit transition.
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }

    public void showBackButton() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void close() {
        finish();
        overrideTransition();
    }

    @Override // android.app.Activity
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When a detector is set, its result replaces super's. If either call throws, the
        // exception propagates to the caller.
        boolean handled = false;
        try {
            // super runs first, so views still receive the touch even when the detector's result
            // is what gets returned.
            handled = super.dispatchTouchEvent(event);
            GestureDetector gestureDetector = this.gestureDetector;
            if (gestureDetector != null) {
                return gestureDetector.onTouchEvent(event);
            }
            return handled;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with this activity as lifecycle owner and enabled from the start, so every
        // back press closes the screen instead of the default handling.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override // androidx.activity.OnBackPressedCallback
            public void handleOnBackPressed() {
                BaseDetailActivity.this.close();
            }
        });
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public boolean onDown(MotionEvent event) {
        return false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Closes only on a rightward fling whose horizontal speed exceeds four times the vertical;
        // e.g. vx 2000 with vy 400 closes (2000 > 1600), vy 600 does not (2000 < 2400). Returning
        // false leaves the event unconsumed.
        if (velocityX > 0.0f && Math.abs(velocityX) > Math.abs(velocityY) * 4.0f) {
            close();
        }
        return false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public void onLongPress(MotionEvent event) {
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item with a different id goes to super; the matching item closes the screen and
        // reports it as handled.
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        close();
        return true;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public void onShowPress(MotionEvent event) {
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }
}
