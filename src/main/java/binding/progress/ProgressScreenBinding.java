/*
 * Binds the progress_screen layout to a ConstraintLayout root and five children: an ImageView, a
 * ProgressBar, a FrameLayout, an AppCompatTextView and a Toolbar. The inflate overloads create the
 * tree and pass it to bind. bind resolves each child by ID in a fixed order and constructs the
 * binding only when all five are found; otherwise it throws, naming the first missing one.
 */
package binding.progress;

import progress.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressScreenBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The parameters follow bind's lookup order (image, progress bar, frame, title, toolbar), not
     * the order the fields are declared in. A new child must go in the matching position both here
     * and in the call inside bind.
     */
    public ProgressScreenBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ProgressBar progressBar, @NonNull FrameLayout frameLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull Toolbar toolbar) {
        this.container = constraintLayout;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.frameLayout = frameLayout;
        this.titleView = appCompatTextView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.container;
    }

    @NonNull
    public static ProgressScreenBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ProgressScreenBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout parameters only; passing false keeps the inflater from
        // attaching, which leaves attaching to the addView call below.
        View viewInflate = layoutInflater.inflate(R.layout.progress_screen, viewGroup, false);
        // With attachToParent set, viewGroup must not be null, as addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @NonNull
    public static ProgressScreenBinding bind(@NonNull View view) {
        // id always holds the ID of the lookup in progress. If, say, the title view is missing,
        // the nesting stops there, and the exception reports titleView's resource name even though
        // the three views before it were found.
        int id = R.id.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                id = R.id.frameLayout;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (frameLayout != null) {
                    id = R.id.titleView;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (appCompatTextView != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                        if (toolbar != null) {
                            return new ProgressScreenBinding((ConstraintLayout) view, imageView, progressBar, frameLayout, appCompatTextView, toolbar);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
