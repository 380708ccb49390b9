/*
 * Shared base for screens: it keeps a lifecycle logger, an optional progress dialog and an
 * optional media player, and offers helpers that start other screens with extras and record each
 * launch with the event tracker. Subclasses may set progressDialog or mediaPlayer;
 * releaseResources frees both and the bus subscription through the dismiss and release helpers.
 * The launch helpers choose startActivityForResult when requestCode is zero or more and plain
 * startActivity otherwise.
 */
package jp.cyrinix.code.view;

import org.greenrobot.eventbus.EventBus;

import logging.LifecycleLogger;

import debugview.DebugViewHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.safedk.android.utils.Logger;

import jp.cyrinix.code.model.CODE;

import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor;

/**
 * Base screen. It logs lifecycle, attaches the debug view and maintenance interceptor in onCreate,
 * and frees the player, the progress dialog and the EventBus registration on both pause and stop.
 */
@SuppressLint({"Registered"})
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    // Named after the runtime subclass, so each screen's lifecycle entries carry its own class
    // name.
    public LifecycleLogger logger = new LifecycleLogger(getClass().getSimpleName());
    // Set by showProgressDialog and reset to null by dismissProgressDialog.
    public ProgressDialog progressDialog;
    // Released and nulled by releaseMediaPlayer, so a player does not survive a pause of this
    // activity.
    public MediaPlayer mediaPlayer;

    // Callback for child fragments to report a choice as a key and an int, as GenderSelectFragment
    // does with "gender" and 0.
    public interface OnSelectionListener {
        void onSelected(String key, int value);
    }

    // Runs on both onPause and onStop, so each step must tolerate a second call. The helpers null
    // their fields, and unregister runs only when isRegistered(this) is true.
    public final void releaseResources() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        releaseMediaPlayer();
        dismissProgressDialog();
    }

    public void dismissProgressDialog() {
        Dialog dialog = this.progressDialog;
        if (dialog == null) {
            return;
        }
        // Dismiss errors, such as a window already gone, are swallowed so the rest of the cleanup
        // still runs.
        try {
            dialog.dismiss();
        } catch (Exception unused) {
        }
        this.progressDialog = null;
    }

    public final void releaseMediaPlayer() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            return;
        }
        // Release errors are swallowed and the field is nulled regardless, so a second call
        // returns early.
        try {
            mediaPlayer.release();
        } catch (Exception unused) {
        }
        this.mediaPlayer = null;
    }

    public LifecycleLogger getLogger() {
        return this.logger;
    }

    // Reads the launch intent's extra and gives false when it is absent; startActivityWithIndex
    // forwards it so test mode carries into the next screen.
    public boolean isUiTestMode() {
        return getIntent().getBooleanExtra("uiTestMode", false);
    }

    // Empty by default; subclasses override it to handle clicks on views that use this activity as
    // their listener.
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.logger.onCreated();
        DebugViewHelper.INSTANCE.attachAppCompat(this);
        MaintenanceInterceptor.Companion.register(this, this);
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        this.logger.onDestroyed();
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onPause() {
        super.onPause();
        releaseResources();
    }

    @Override // android.app.Activity
    public void onStop() {
        super.onStop();
        releaseResources();
    }

    public void showProgressDialog(int messageResId) {
        showProgressDialog(getResources().getString(messageResId));
    }

    public void showProgressDialog(String message) {
        // A new dialog is built on every call; cancel is disabled, so only dismissProgressDialog
        // or releaseResources hides it.
        ProgressDialog progressDialog = new ProgressDialog(this);
        this.progressDialog = progressDialog;
        progressDialog.setIndeterminate(true);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage(message);
        // If the activity is finishing, the dialog is never shown and the field is left null.
        if (isFinishing()) {
            this.progressDialog = null;
        } else {
            this.progressDialog.show();
        }
    }

    // Example: index 3 with requestCode -1 starts cls plainly with extra index=3, then tracks the
    // event with the label "3".
    public void startActivityWithIndex(Class<? extends Activity> cls, int index, int requestCode) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("index", index);
        if (isUiTestMode()) {
            intent.putExtra("uiTestMode", true);
        }
        // A negative requestCode means no result is wanted.
        if (requestCode >= 0) {
            startActivityForResultSafely(this, intent, requestCode);
        } else {
            startActivitySafely(this, intent);
        }
        CODE.getEventTracker().trackEvent(cls, "" + index);
    }

    // Unlike startActivityWithIndex, this does not forward uiTestMode and tracks the launch with a
    // null label.
    public void startActivityWithExtras(Class<? extends Activity> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        if (requestCode >= 0) {
            startActivityForResultSafely(this, intent, requestCode);
        } else {
            startActivitySafely(this, intent);
        }
        CODE.getEventTracker().trackEvent(cls, null);
    }

    // Logs a marker line first, then returns without launching when intent is null; otherwise it
    // delegates straight to the activity.
    public static void startActivityForResultSafely(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
