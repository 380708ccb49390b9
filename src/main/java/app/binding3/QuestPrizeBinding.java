/*
 * Holds a FrameLayout root and its ComposeView child. bind is the only factory, and it finds the
 * child among the root's descendants before the private constructor runs.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * View binding of res/layout/quest_prize.xml, as the Android Gradle plugin would generate it.
 */
public final class QuestPrizeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ComposeView compose;

    private QuestPrizeBinding(@NonNull FrameLayout root, @NonNull ComposeView compose) {
        this.root = root;
        this.compose = compose;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static QuestPrizeBinding bind(@NonNull View rootView) {
        int id = R.id.compose;
        ComposeView compose = ViewBindings.findChildViewById(rootView, id);
        // A missing ComposeView ends binding with a NullPointerException that names the id's
        // resource entry, so a binding with a null field is never created.
        if (compose == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new QuestPrizeBinding((FrameLayout) rootView, compose);
    }
}
