package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the single-button row (the whole row is the button).
 */
public final class ButtonItemBinding implements ViewBinding {

    @NonNull
    public final View root;

    private ButtonItemBinding(@NonNull View root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ButtonItemBinding bind(@NonNull View view) {
        return new ButtonItemBinding(view);
    }
}
