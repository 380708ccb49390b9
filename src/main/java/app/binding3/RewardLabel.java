/*
 * Binds a popup view tree: a FrameLayout root holding a backdrop, an overlay, a scroll view, an
 * image and a close image, each found by id. inflate builds the tree from the image_popup layout
 * and hands it to bind. bind checks the five children in a fixed order and builds the binding only
 * when all of them are present.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * View binding of res/layout/image_popup.xml, as the Android Gradle plugin would generate it.
 */
public final class RewardLabel implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final View imagePopupBackdrop;

    @NonNull
    public final ImageView imagePopupClose;

    @NonNull
    public final ImageView imagePopupImage;

    @NonNull
    public final View imagePopupOverlay;

    @NonNull
    public final ScrollView imagePopupScroll;

    private RewardLabel(@NonNull FrameLayout root, @NonNull View imagePopupBackdrop,
            @NonNull ImageView imagePopupClose, @NonNull ImageView imagePopupImage,
            @NonNull View imagePopupOverlay, @NonNull ScrollView imagePopupScroll) {
        this.root = root;
        this.imagePopupBackdrop = imagePopupBackdrop;
        this.imagePopupClose = imagePopupClose;
        this.imagePopupImage = imagePopupImage;
        this.imagePopupOverlay = imagePopupOverlay;
        this.imagePopupScroll = imagePopupScroll;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static RewardLabel inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is always inflated unattached, with parent used only for layout parameters, so
        // inflate returns the new root rather than parent. When requested, attaching happens
        // afterwards through addView.
        View root = inflater.inflate(R.layout.image_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RewardLabel bind(@NonNull View rootView) {
        int id = R.id.image_popup_backdrop;
        // id is updated before each lookup, so when a break leaves the block it still names the
        // missing child. For example, if the backdrop, close and image are found but the overlay
        // is not, the exception names the overlay id.
        missing:
        {
            View imagePopupBackdrop = ViewBindings.findChildViewById(rootView, id);
            if (imagePopupBackdrop == null) break missing;
            id = R.id.image_popup_close;
            ImageView imagePopupClose = ViewBindings.findChildViewById(rootView, id);
            if (imagePopupClose == null) break missing;
            id = R.id.image_popup_image;
            ImageView imagePopupImage = ViewBindings.findChildViewById(rootView, id);
            if (imagePopupImage == null) break missing;
            id = R.id.image_popup_overlay;
            View imagePopupOverlay = ViewBindings.findChildViewById(rootView, id);
            if (imagePopupOverlay == null) break missing;
            id = R.id.image_popup_scroll;
            ScrollView imagePopupScroll = ViewBindings.findChildViewById(rootView, id);
            if (imagePopupScroll == null) break missing;
            return new RewardLabel((FrameLayout) rootView, imagePopupBackdrop, imagePopupClose,
                    imagePopupImage, imagePopupOverlay, imagePopupScroll);
        }
        // getResourceName turns the integer id into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
