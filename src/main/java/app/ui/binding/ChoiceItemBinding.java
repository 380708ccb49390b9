/*
 * Wraps a choice row whose root is itself the text view, so rootView and itemText hold the same
 * object. inflate creates the row and passes it to bind, which casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of one row of the choice bottom sheet (layout choice_item), as AGP would generate it.
 */
public final class ChoiceItemBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView itemText;

    private ChoiceItemBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView itemText) {
        this.rootView = rootView;
        this.itemText = itemText;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ChoiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent supplies layout params while attaching stays
        // the caller's choice. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.choice_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChoiceItemBinding bind(@NonNull View rootView) {
        // A null view is rejected with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root is cast directly, so a root that is not an AppCompatTextView throws
        // ClassCastException.
        AppCompatTextView itemText = (AppCompatTextView) rootView;
        return new ChoiceItemBinding(itemText, itemText);
    }
}
