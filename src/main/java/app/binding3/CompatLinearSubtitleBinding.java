/*
 * Gives typed access to a LinearLayoutCompat root, a leading view and a subtitle TextView, all
 * required. bind searches the root for the leading view first and the subtitle text second. It
 * builds the binding only when both exist and otherwise throws for the first one it could not
 * find.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.IdIds;

/**
 * A view binding for a LinearLayoutCompat and its direct children.
 */
public final class CompatLinearSubtitleBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final View view;

    @NonNull
    public final TextView textView;

    public CompatLinearSubtitleBinding(
        @NonNull LinearLayoutCompat root,
        @NonNull View view,
        @NonNull TextView textView
    ) {
        this.root = root;
        this.view = view;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static CompatLinearSubtitleBinding bind(@NonNull View view) {
        int id;
        View view2;
        TextView textView2;

        // id is reassigned just before each lookup, so it always matches the child most recently
        // searched for.
        id = IdIds.leadingView;
        view2 = ViewBindings.findChildViewById(view, id);
        if (view2 != null) {
            id = IdIds.subtitleText;
            textView2 = ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                return new CompatLinearSubtitleBinding(
                    (LinearLayoutCompat) view,
                    view2,
                    textView2
                );
            }
        }

        // Example: if leadingView is found but subtitleText is not, id still equals
        // IdIds.subtitleText here. The message then names that resource, not leadingView.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
