/*
 * Holds a LinearLayoutCompat root together with a leading view and a label TextView. bind performs
 * two nested lookups under the root, leading view then label text. Each succeeds or bind ends in a
 * NullPointerException that names the absent id. The resulting fields are final and set once by
 * the constructor.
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
public final class CompatLinearTextBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final View view;

    @NonNull
    public final TextView textView;

    public CompatLinearTextBinding(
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
    public static CompatLinearTextBinding bind(@NonNull View view) {
        int id;
        View view2;
        TextView textView2;

        // The leading view is checked before the label. When both are absent, only the leading
        // view is reported.
        id = IdIds.leadingView;
        view2 = ViewBindings.findChildViewById(view, id);
        if (view2 != null) {
            id = IdIds.labelText;
            textView2 = ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                // The generic lookup result takes its type from the assignment. A child with the
                // label id that is not a TextView therefore fails with ClassCastException rather
                // than returning null.
                return new CompatLinearTextBinding(
                    (LinearLayoutCompat) view,
                    view2,
                    textView2
                );
            }
        }

        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
