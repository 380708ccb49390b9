/*
 * Binds a row whose one required child is a TextView with id label. bind finds it under the given
 * view and throws if it is absent.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for a row and its one text view.
 */
public final class LabelBinding implements ViewBinding {

    @NonNull
    public final View root;

    @NonNull
    public final TextView label;

    private LabelBinding(@NonNull View root, @NonNull TextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static LabelBinding bind(@NonNull View view) {
        int id = jp.cyrinix.code.R.id.label;
        TextView label = ViewBindings.findChildViewById(view, id);
        // The root can be any View; only the label is checked. When the label is missing, the
        // message carries its full resource name.
        if (label != null) {
            return new LabelBinding(view, label);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
