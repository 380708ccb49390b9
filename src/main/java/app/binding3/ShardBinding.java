/*
 * Binds a row of any view type that contains a TextView found by the coin_text id. The root is
 * kept as a plain View, so no cast is made, and only the text child is required.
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
public final class ShardBinding implements ViewBinding {

    @NonNull
    public final View root;

    @NonNull
    public final TextView coinText;

    private ShardBinding(@NonNull View root, @NonNull TextView coinText) {
        this.root = root;
        this.coinText = coinText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ShardBinding bind(@NonNull View view) {
        int id = jp.cyrinix.code.R.id.coin_text;
        TextView coinText = ViewBindings.findChildViewById(view, id);
        if (coinText != null) {
            return new ShardBinding(view, coinText);
        }
        // Reached only when the lookup returned null. The id is resolved to its resource name for
        // the exception message.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
