/*
 * Holds a ConstraintLayout root, three Guideline children and an ImageView, all required. bind
 * runs four lookups in a fixed order, each nested inside the success of the one before, so it
 * stops at the first absent child. The id variable tracks the lookup in progress and feeds the
 * exception message. On success the five views go straight into the constructor and are never
 * reassigned.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.IdIds;

/**
 * A view binding for a ConstraintLayout and its direct children.
 */
public final class ConstraintGuidelineImageBinding implements ViewBinding {

    /**
     * A root view of that layout file.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * A view binding for a <code>androidx.constraintlayout.widget.Guideline</code>.
     */
    @NonNull
    public final Guideline guidelineStart;

    /**
     * A view binding for a <code>androidx.constraintlayout.widget.Guideline</code>.
     */
    @NonNull
    public final Guideline guidelineCenter;

    /**
     * A view binding for a <code>androidx.constraintlayout.widget.Guideline</code>.
     */
    @NonNull
    public final Guideline guidelineEnd;

    /**
     * A view binding for a <code>android.widget.ImageView</code>.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * Stores the given views as they are. The constructor checks nothing, so only bind ensures the
     * children were actually found.
     */
    public ConstraintGuidelineImageBinding(
        @NonNull ConstraintLayout root,
        @NonNull Guideline guidelineStart,
        @NonNull Guideline guidelineCenter,
        @NonNull Guideline guidelineEnd,
        @NonNull ImageView imageView
    ) {
        this.root = root;
        this.guidelineStart = guidelineStart;
        this.guidelineCenter = guidelineCenter;
        this.guidelineEnd = guidelineEnd;
        this.imageView = imageView;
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
    public static ConstraintGuidelineImageBinding bind(@NonNull View view) {
        int id;
        Guideline guidelineStart2;
        Guideline guidelineCenter2;
        Guideline guidelineEnd2;
        ImageView imageView2;

        // Lookup order is guidelineStart, guidelineCenter, guidelineEnd, then image. Each
        // assignment to id comes before its lookup, so at the throw id is the first id that came
        // back null.
        id = IdIds.guidelineStart;
        guidelineStart2 = ViewBindings.findChildViewById(view, id);
        if (guidelineStart2 != null) {
            id = IdIds.guidelineCenter;
            guidelineCenter2 = ViewBindings.findChildViewById(view, id);
            if (guidelineCenter2 != null) {
                id = IdIds.guidelineEnd;
                guidelineEnd2 = ViewBindings.findChildViewById(view, id);
                if (guidelineEnd2 != null) {
                    id = IdIds.image;
                    imageView2 = ViewBindings.findChildViewById(view, id);
                    // findChildViewById returns a type inferred from the assignment. A child with
                    // the image id that is not an ImageView fails with ClassCastException rather
                    // than null.
                    if (imageView2 != null) {
                        return new ConstraintGuidelineImageBinding(
                            (ConstraintLayout) view,
                            guidelineStart2,
                            guidelineCenter2,
                            guidelineEnd2,
                            imageView2
                        );
                    }
                }
            }
        }

        // Example: if guidelineStart and guidelineCenter are found but guidelineEnd is not, id
        // still equals IdIds.guidelineEnd here. The message then ends with that resource name.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
