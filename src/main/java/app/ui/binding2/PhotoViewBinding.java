/*
 * Wraps a ConstraintLayout root whose only bound child is a PhotoView, found by ID in bind.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import app.res.IdIds;

public final class PhotoViewBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final PhotoView photoView;

	public PhotoViewBinding(@NonNull ConstraintLayout root, @NonNull PhotoView photoView) {
		this.root = root;
		this.photoView = photoView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static PhotoViewBinding bind(@NonNull View rootView) {
		int id;
		id = IdIds.photoView;
		PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
		// With a single required view there is no nesting: a missing PhotoView throws at once,
		// naming photoView by its resource name.
		if (photoView == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		// Throws ClassCastException if the root passed in is not a ConstraintLayout.
		return new PhotoViewBinding((ConstraintLayout) rootView, photoView);
	}
}
