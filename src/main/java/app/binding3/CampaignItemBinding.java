/*
 * Holds the views of one campaign row: thumbnail, title, date, win tag and text, prize row and won
 * count. Either inflate overload builds the view from the layout and hands it to bind, which runs
 * the constructor. The constructor resolves each child through find, so a missing id stops binding
 * with an exception before the object exists.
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

/** The views of R.layout.campaign_item. */
public final class CampaignItemBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final android.widget.ImageView imageViewThumbnail;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.ImageView imageViewWinTag;
    @NonNull
    public final android.widget.TextView winText;
    @NonNull
    public final android.widget.LinearLayout linearLayoutPrizes;
    @NonNull
    public final android.widget.TextView wonCountText;

    private CampaignItemBinding(@NonNull View root) {
        this.root = root;
        this.imageViewThumbnail = find(root, R.id.imageViewThumbnail);
        this.titleText = find(root, R.id.titleText);
        this.dateText = find(root, R.id.dateText);
        this.imageViewWinTag = find(root, R.id.imageViewWinTag);
        this.winText = find(root, R.id.winText);
        this.linearLayoutPrizes = find(root, R.id.linearLayoutPrizes);
        this.wonCountText = find(root, R.id.wonCountText);
    }

    /**
     * ViewBindings.findChildViewById searches the root's descendants, not the root itself. The
     * generic return type lets each field take its own view class, so a view of the wrong class
     * fails only at the assignment, with a ClassCastException.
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
    public static CampaignItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets parent supply layout params without adding the
        // view. Attaching is done by hand afterwards, so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.campaign_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CampaignItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CampaignItemBinding bind(@NonNull View rootView) {
        return new CampaignItemBinding(rootView);
    }
}
