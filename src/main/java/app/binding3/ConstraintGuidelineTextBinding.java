/*
 * Binds a ConstraintLayout root to six required children: an ImageView, three Guidelines, a
 * FrameLayout and a message TextView. bind looks them up one after another in a chain of nested
 * null checks. It constructs the binding only when every lookup succeeds. Otherwise it reports the
 * first absent child through the shared id variable. The constructor takes the views in field
 * order and only stores them.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.IdIds;

/**
 * A view binding for a ConstraintLayout and its direct children.
 */
public final class ConstraintGuidelineTextBinding implements ViewBinding {

    /**
     * A root view of that layout file.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * A view binding for a <code>android.widget.ImageView</code>.
     */
    @NonNull
    public final ImageView imageView;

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
     * A view binding for a <code>android.widget.FrameLayout</code>.
     */
    @NonNull
    public final FrameLayout frameLayout;

    /**
     * A view binding for a <code>android.widget.TextView</code>.
     */
    @NonNull
    public final TextView textView;

    /**
     * Parameter order is image, the three guidelines, frame, then text. The three Guideline
     * parameters share one type, so swapping two of them in a call would still compile but bind
     * the wrong views.
     */
    public ConstraintGuidelineTextBinding(
        @NonNull ConstraintLayout root,
        @NonNull ImageView imageView,
        @NonNull Guideline guidelineStart,
        @NonNull Guideline guidelineCenter,
        @NonNull Guideline guidelineEnd,
        @NonNull FrameLayout frameLayout,
        @NonNull TextView textView
    ) {
        this.root = root;
        this.imageView = imageView;
        this.guidelineStart = guidelineStart;
        this.guidelineCenter = guidelineCenter;
        this.guidelineEnd = guidelineEnd;
        this.frameLayout = frameLayout;
        this.textView = textView;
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
    public static ConstraintGuidelineTextBinding bind(@NonNull View view) {
        int id;
        ImageView imageView2;
        Guideline guidelineStart2;
        Guideline guidelineCenter2;
        Guideline guidelineEnd2;
        FrameLayout frameLayout2;
        TextView textView2;

        // The ImageView is looked up under IdIds.leadingView. The assigned type decides the cast,
        // so in this layout that id must belong to an ImageView, or a ClassCastException follows.
        id = IdIds.leadingView;
        imageView2 = ViewBindings.findChildViewById(view, id);
        if (imageView2 != null) {
            id = IdIds.guidelineStart;
            guidelineStart2 = ViewBindings.findChildViewById(view, id);
            if (guidelineStart2 != null) {
                id = IdIds.guidelineCenter;
                guidelineCenter2 = ViewBindings.findChildViewById(view, id);
                if (guidelineCenter2 != null) {
                    id = IdIds.guidelineEnd;
                    guidelineEnd2 = ViewBindings.findChildViewById(view, id);
                    if (guidelineEnd2 != null) {
                        // This is the fifth of six lookups. Each nested branch runs only if the
                        // previous child exists, so at most one absent child is ever reported.
                        id = IdIds.frameContent;
                        frameLayout2 = ViewBindings.findChildViewById(view, id);
                        if (frameLayout2 != null) {
                            id = IdIds.messageText;
                            textView2 = ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                // Every lookup has succeeded by this point, and the root cast to
                                // ConstraintLayout is the last check before construction.
                                return new ConstraintGuidelineTextBinding(
                                    (ConstraintLayout) view,
                                    imageView2,
                                    guidelineStart2,
                                    guidelineCenter2,
                                    guidelineEnd2,
                                    frameLayout2,
                                    textView2
                                );
                            }
                        }
                    }
                }
            }
        }

        // Example: if the image, three guidelines and frame are present but the message text is
        // not, id is IdIds.messageText. That resource name is the one reported.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
