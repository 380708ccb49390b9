/*
 * Binds the like popup layout: a FrameLayout root with a close button, a like list button, a
 * background view and a body layout. inflate builds the tree and hands its root to bind, which
 * looks up the four views in a fixed order and stops at the first one that is absent. Here the
 * root is held in a public field.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/like_popup.xml, as the Android Gradle plugin would generate it.
 */
public final class MaterialText implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final Button likeListButton;

    @NonNull
    public final View melbeVexBackground;

    @NonNull
    public final LinearLayout melbeVexBody;

    private MaterialText(@NonNull FrameLayout root, @NonNull Button closeButton,
            @NonNull Button likeListButton, @NonNull View melbeVexBackground,
            @NonNull LinearLayout melbeVexBody) {
        this.root = root;
        this.closeButton = closeButton;
        this.likeListButton = likeListButton;
        this.melbeVexBackground = melbeVexBackground;
        this.melbeVexBody = melbeVexBody;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MaterialText inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaterialText inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.like_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaterialText bind(@NonNull View rootView) {
        // id is set to each view's id before that view is looked up. When a lookup fails and the
        // block is left, id still names the view that was not found: a missing like list button,
        // for example, leaves its id for the message below.
        int id = R.id.close_button;
        missing:
        {
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) break missing;
            id = R.id.like_list_button;
            Button likeListButton = ViewBindings.findChildViewById(rootView, id);
            if (likeListButton == null) break missing;
            id = R.id.melbe_vex_background;
            View melbeVexBackground = ViewBindings.findChildViewById(rootView, id);
            if (melbeVexBackground == null) break missing;
            id = R.id.melbe_vex_body;
            LinearLayout melbeVexBody = ViewBindings.findChildViewById(rootView, id);
            if (melbeVexBody == null) break missing;
            // The root cast fails if the layout's top view is not a FrameLayout.
            return new MaterialText((FrameLayout) rootView, closeButton, likeListButton,
                    melbeVexBackground, melbeVexBody);
        }
        // Reached only through a break from the block above, because a run that finds all four
        // views returns inside it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
