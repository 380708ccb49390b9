/*
 * Holds the views of one matter item: a thumbnail and label, a codeCoin block with its text, a
 * prize name with a luckyEgg icon, tamaru, dPoint and goods icons with a point text, and a
 * highTamaru block. inflate builds the layout and passes it to bind. The constructor resolves each
 * of the thirteen children through find, so the item exists only when all of them were found.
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

/** The views of R.layout.matter_item. */
public final class MatterItemBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.ImageView thumbnail;
    @NonNull
    public final android.widget.ImageView label;
    @NonNull
    public final android.widget.LinearLayout codeCoin;
    @NonNull
    public final android.widget.TextView codeCoinText;
    @NonNull
    public final android.widget.ImageView luckyEggIcon;
    @NonNull
    public final android.widget.TextView prizeName;
    @NonNull
    public final android.widget.ImageView tamaruIcon;
    @NonNull
    public final android.widget.ImageView dPointIcon;
    @NonNull
    public final android.widget.ImageView goodsIcon;
    @NonNull
    public final android.widget.TextView point;
    @NonNull
    public final android.widget.LinearLayout highTamaruLayout;
    @NonNull
    public final android.widget.TextView highTamaruText;

    private MatterItemBinding(@NonNull View root) {
        this.root = root;
        // rootLayout is looked up as a descendant, so it is a separate view from root, which is
        // what getRoot returns.
        this.rootLayout = find(root, R.id.rootLayout);
        this.thumbnail = find(root, R.id.thumbnail);
        this.label = find(root, R.id.label);
        this.codeCoin = find(root, R.id.codeCoin);
        this.codeCoinText = find(root, R.id.codeCoinText);
        this.luckyEggIcon = find(root, R.id.luckyEggIcon);
        this.prizeName = find(root, R.id.prizeName);
        this.tamaruIcon = find(root, R.id.tamaruIcon);
        this.dPointIcon = find(root, R.id.dPointIcon);
        this.goodsIcon = find(root, R.id.goodsIcon);
        this.point = find(root, R.id.point);
        this.highTamaruLayout = find(root, R.id.highTamaruLayout);
        this.highTamaruText = find(root, R.id.highTamaruText);
    }

    /**
     * Returns the descendant with the id, typed by the assignment target. When none exists it
     * throws NullPointerException with the full resource name; for example, it names
     * highTamaruText if only that view is missing.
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
    public static MatterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent, since the item is added with addView
        // after being inflated unattached.
        View root = inflater.inflate(R.layout.matter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MatterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MatterItemBinding bind(@NonNull View rootView) {
        return new MatterItemBinding(rootView);
    }
}
