/*
 * Shows a placeholder video-ad screen that back presses cannot close, and finishes with a success
 * result after three seconds. onCreate sets the layout, attaches the debug view and the
 * maintenance observer, and registers the back-press callback. It then posts a delayed
 * finishWithResult on the activity's own handler. onDestroy empties that handler's queue, so a
 * finish still waiting in the queue does not run after the activity is gone.
 */
package jp.cyrinix.code.view.gacha;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import debugview.DebugViewHelper;

import dummyad.DummyAdResources;

import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DummyVideoAdActivity extends AppCompatActivity {
    @NotNull
    public final BackPressCallback backPressCallback;
    @NotNull
    public final Handler handler;
    /**
     * Delay before the automatic finish, in milliseconds.
     */
    private final long AUTO_CLOSE_MS = 3000L;
    /**
     * -1 is the value of Activity.RESULT_OK, so the caller sees a successful result.
     */
    private final int RESULT_OK_CODE = -1;

    public DummyVideoAdActivity() {
        super();

        this.backPressCallback = new BackPressCallback();
        this.handler = new Handler();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(DummyAdResources.activity_dummy_video_ad);
        DebugViewHelper.INSTANCE.attachAppCompat(this);
        MaintenanceInterceptor.Companion.observe(this, this);
        getOnBackPressedDispatcher().addCallback(this.backPressCallback);
        DummyVideoAdActivity activity = this;
        this.handler.postDelayed(() -> {
            finishWithResult(activity);
        }, this.AUTO_CLOSE_MS);
    }

    @Override
    protected void onDestroy() {
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public static final void finishWithResult(DummyVideoAdActivity activity) {
        activity.setResult(activity.RESULT_OK_CODE);
        activity.finish();
    }
}
