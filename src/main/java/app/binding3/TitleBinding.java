/*
 * Binds a FrameLayout root with one TextView child found by the title id. bind looks the child up
 * among the root's descendants and throws when it is absent, so title is never null on a built
 * binding.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * View binding of res/layout/section_title.xml, as the Android Gradle plugin would generate it.
 */
public final class TitleBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView title;

    private TitleBinding(@NonNull FrameLayout root, @NonNull TextView title) {
        this.root = root;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static TitleBinding bind(@NonNull View rootView) {
        int id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast comes only after the lookup, so a missing title is reported before a root of
        // the wrong type would be.
        return new TitleBinding((FrameLayout) rootView, title);
    }
}
