/*
 * Holds a tutorial item row's views in fields that are looked up once by id, so callers can reach
 * them without more lookups. The class offers only bind, so the row must be inflated elsewhere.
 */
package app.tutorial.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/** View binding of tutorial_item: a tutorial's item row. */
public final class TutorialItemBinding implements ViewBinding {
    /**
     * The row's root view, which getRoot returns.
     */
    @NonNull private final View rootView;
    @NonNull public final TextView id;
    @NonNull public final TextView label;
    @NonNull public final TextView weight;
    @NonNull public final ImageView icon;
    @NonNull public final View highlight;

    /**
     * The constructor is private so that instances come only from bind.
     */
    private TutorialItemBinding(@NonNull View rootView, @NonNull TextView id, @NonNull TextView label,
            @NonNull TextView weight, @NonNull ImageView icon, @NonNull View highlight) {
        this.rootView = rootView;
        this.id = id;
        this.label = label;
        this.weight = weight;
        this.icon = icon;
        this.highlight = highlight;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TutorialItemBinding bind(@NonNull View rootView) {
        // Each field is looked up once under rootView, and the layout must contain all five ids
        // for the fields to be set.
        return new TutorialItemBinding(rootView, rootView.findViewById(R.id.tutorial_item_id),
                rootView.findViewById(R.id.tutorial_item_label), rootView.findViewById(R.id.tutorial_item_weight),
                rootView.findViewById(R.id.tutorial_item_icon), rootView.findViewById(R.id.tutorial_item_highlight));
    }
}
