package jp.cyrinix.code.view.gacha;

import androidx.activity.OnBackPressedCallback;

/** Swallows back presses while the dummy ad is shown. */
public final class BackPressCallback extends OnBackPressedCallback {
    public BackPressCallback() {
        // Passing true registers the callback as enabled from the start.
        super(true);
    }

    @Override
    public void handleOnBackPressed() {
    }
}
