/*
 * Binds item_loading, whose only required child is a ui2.LoadingView. Unlike a bind that resolves
 * children itself, the child lookup happens in the constructor through the generic find helper,
 * and bind only wraps the root. inflate creates the tree unattached, adds it to parent when asked,
 * and calls bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.cyrinix.code.R;

/** The views of R.layout.item_loading. */
public final class ItemLoadingBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final ui2.LoadingView loadingView;

    private ItemLoadingBinding(@NonNull View root) {
        this.root = root;
        // Resolving the view here means that constructing the binding fails straight away if
        // loadingView is absent from the root's tree.
        this.loadingView = find(root, R.id.loadingView);
    }

    /**
     * T is inferred from the assignment target, and because of erasure the cast to LoadingView
     * happens at the caller. A view of another type under this ID therefore throws
     * ClassCastException in the constructor, not in this method.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The message carries the resource name in package:type/name form, resolved from the
            // root's Resources.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, addView is never reached, so the null
        // parent is not dereferenced.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLoadingBinding bind(@NonNull View rootView) {
        return new ItemLoadingBinding(rootView);
    }
}
