/*
 * Binds home's ad area: a placeholder view and three FrameLayout containers, one for the main ad
 * and one each for a small and a tips banner. inflate creates the layout and calls bind. The
 * constructor resolves the four children in declaration order through find, so the first missing
 * one ends binding with an exception.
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

/** The views of R.layout.home_ad. */
public final class HomeAdBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final android.view.View adPlaceHolder;
    @NonNull
    public final android.widget.FrameLayout adContainer;
    @NonNull
    public final android.widget.FrameLayout smallBannerContainer;
    @NonNull
    public final android.widget.FrameLayout tipsBannerContainer;

    private HomeAdBinding(@NonNull View root) {
        this.root = root;
        this.adPlaceHolder = find(root, R.id.adPlaceHolder);
        this.adContainer = find(root, R.id.adContainer);
        this.smallBannerContainer = find(root, R.id.smallBannerContainer);
        this.tipsBannerContainer = find(root, R.id.tipsBannerContainer);
    }

    /**
     * Throws NullPointerException with the id's full resource name when no descendant of root has
     * that id. Otherwise it returns the view, typed as the caller's field.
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
    public static HomeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, since the view is added to it after
        // inflating.
        View root = inflater.inflate(R.layout.home_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeAdBinding bind(@NonNull View rootView) {
        return new HomeAdBinding(rootView);
    }
}
