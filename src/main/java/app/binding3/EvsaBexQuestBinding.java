/*
 * Holds the views of one quest item in a list: its thumbnail and label images, and a prize area
 * with a background, icon and title. inflate creates the item from the layout and passes it to
 * bind, which constructs the binding. The constructor resolves each child through find and throws
 * on the first one that is absent.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.cyrinix.code.R;

/** The views of R.layout.item_all_matter_quest. */
public final class EvsaBexQuestBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final android.widget.ImageView evsaBexQuestThumbnail;
    @NonNull
    public final android.widget.ImageView evsaBexQuestLabel;
    @NonNull
    public final android.widget.LinearLayout prizeBackground;
    @NonNull
    public final android.widget.ImageView prizeIcon;
    @NonNull
    public final android.widget.TextView prizeTitle;

    private EvsaBexQuestBinding(@NonNull View root) {
        this.root = root;
        this.evsaBexQuestThumbnail = find(root, R.id.evsaBexQuestThumbnail);
        this.evsaBexQuestLabel = find(root, R.id.evsaBexQuestLabel);
        this.prizeBackground = find(root, R.id.prizeBackground);
        this.prizeIcon = find(root, R.id.prizeIcon);
        this.prizeTitle = find(root, R.id.prizeTitle);
    }

    /**
     * The result type T is inferred from the field being assigned, so no cast is written. A view
     * of another class with the same id fails at that assignment.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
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
    public static EvsaBexQuestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent, because the row is added with addView
        // after inflating.
        View root = inflater.inflate(R.layout.item_all_matter_quest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EvsaBexQuestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EvsaBexQuestBinding bind(@NonNull View rootView) {
        return new EvsaBexQuestBinding(rootView);
    }
}
