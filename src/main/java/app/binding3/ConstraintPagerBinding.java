/*
 * Gives typed access to a ConstraintLayout root and five required children: a LinearLayout, three
 * FrameLayouts and a ViewPager2. bind looks them up in a fixed sequence, each step nested in the
 * previous step's success. The binding is built only when all five are present. Otherwise the id
 * of the first absent child is turned into its resource name and thrown in a NullPointerException.
 * All fields are final and set once.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.res2.IdIds;

/**
 * A view binding for a ConstraintLayout and its direct children.
 */
public final class ConstraintPagerBinding implements ViewBinding {

    /**
     * A root view of that layout file.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * A view binding for a <code>android.widget.LinearLayout</code>.
     */
    @NonNull
    public final LinearLayout linearLayout;

    /**
     * A view binding for a <code>android.widget.FrameLayout</code>.
     */
    @NonNull
    public final FrameLayout frameLayout;

    /**
     * A view binding for a <code>android.widget.FrameLayout</code>.
     */
    @NonNull
    public final FrameLayout frameLayoutSecond;

    /**
     * A view binding for a <code>android.widget.FrameLayout</code>.
     */
    @NonNull
    public final FrameLayout frameLayoutThird;

    /**
     * A view binding for a <code>androidx.viewpager2.widget.ViewPager2</code>.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The three FrameLayout parameters share one type, so their order (first, second, third) must
     * match the call in bind. The compiler cannot catch a swap between them.
     */
    public ConstraintPagerBinding(
        @NonNull ConstraintLayout root,
        @NonNull LinearLayout linearLayout,
        @NonNull FrameLayout frameLayout,
        @NonNull FrameLayout frameLayoutSecond,
        @NonNull FrameLayout frameLayoutThird,
        @NonNull ViewPager2 viewPager
    ) {
        this.root = root;
        this.linearLayout = linearLayout;
        this.frameLayout = frameLayout;
        this.frameLayoutSecond = frameLayoutSecond;
        this.frameLayoutThird = frameLayoutThird;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Binds the given root view to its required children.
     */
    @NonNull
    public static ConstraintPagerBinding bind(@NonNull View view) {
        int id;
        LinearLayout linearLayout2;
        FrameLayout frameLayout2;
        FrameLayout frameLayoutSecond2;
        FrameLayout frameLayoutThird2;
        ViewPager2 viewPager2;

        // Lookup order is the linear container, frames first, second and third, then the pager.
        // The first null in this sequence ends the chain.
        id = IdIds.linearContainer;
        linearLayout2 = ViewBindings.findChildViewById(view, id);
        if (linearLayout2 != null) {
            id = IdIds.frameFirst;
            frameLayout2 = ViewBindings.findChildViewById(view, id);
            if (frameLayout2 != null) {
                id = IdIds.frameSecond;
                frameLayoutSecond2 = ViewBindings.findChildViewById(view, id);
                if (frameLayoutSecond2 != null) {
                    id = IdIds.frameThird;
                    frameLayoutThird2 = ViewBindings.findChildViewById(view, id);
                    if (frameLayoutThird2 != null) {
                        // The pager is checked last. When several children are absent, the
                        // earliest one in the order above is the one reported, never the pager.
                        id = IdIds.pager;
                        viewPager2 = ViewBindings.findChildViewById(view, id);
                        if (viewPager2 != null) {
                            return new ConstraintPagerBinding(
                                (ConstraintLayout) view,
                                linearLayout2,
                                frameLayout2,
                                frameLayoutSecond2,
                                frameLayoutThird2,
                                viewPager2
                            );
                        }
                    }
                }
            }
        }

        // Example: with the container and frameFirst present but frameSecond absent, id equals
        // IdIds.frameSecond. The message names that resource even if frameThird and the pager are
        // absent too.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
