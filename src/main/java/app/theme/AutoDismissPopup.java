/*
 * Shows a transparent, wrap-content popup centred over the activity as soon as it is constructed,
 * plays a tap sound, and dismisses the popup 250 ms later from a runnable posted on the activity's
 * content view.
 */
package app.theme;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import analytics.SoundEffectPlayer;

import app.dialog.AnimatorIds;
import app.dialog.MenuIds;

/**
 * 250ms後に自動消去するアニメーション付きポップアップ
 */
public class AutoDismissPopup extends PopupWindow {

    public AutoDismissPopup(Activity activity, SoundEffectPlayer sound_player) {
        super(activity);

        // Inflating with a null parent ignores the layout's root parameters, so the popup's size
        // comes from the wrap-content mode set below.
        View contentView = LayoutInflater.from(activity).inflate(MenuIds.autoDismissPopup, null);
        setContentView(contentView);
        setAnimationStyle(AnimatorIds.popupAnimation);
        setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View rootView = activity.findViewById(android.R.id.content);
        showAtLocation(rootView, Gravity.CENTER, 0, 0);

        // 250ms後に自動で消える
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // By the time the delayed runnable runs, the activity may be gone and dismiss()
                // can throw; any exception is swallowed so this callback cannot crash the app.
                try {
                    dismiss();
                } catch (Exception ignored) {
                }
            }
        }, 250);

        // The sound plays right after the popup is shown and does not wait for the dismissal.
        sound_player.playTap();
    }
}
