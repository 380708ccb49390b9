/*
 * Binds a ConstraintLayout root holding a spacer, an icon image, a badge image and a label text.
 * inflate builds the tree from the spaceImage layout, adds it to the parent only on request, and
 * passes it to bind. bind finds the four children by ID and builds the binding, or throws for the
 * first missing one.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdIds;
import app.res.LayoutIds;

public final class SpaceImageBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final AppCompatImageView badgeImage;

	@NonNull
	public final AppCompatTextView labelText;

	@NonNull
	public final AppCompatImageView iconImage;

	@NonNull
	public final Space spacer;

	/**
	 * iconImage and badgeImage are both AppCompatImageView, so swapping these positional arguments
	 * compiles but binds each field to the other view.
	 */
	public SpaceImageBinding(@NonNull ConstraintLayout root, @NonNull Space spacer,
	                         @NonNull AppCompatImageView iconImage,
	                         @NonNull AppCompatImageView badgeImage,
	                         @NonNull AppCompatTextView labelText) {
		this.root = root;
		this.badgeImage = badgeImage;
		this.labelText = labelText;
		this.iconImage = iconImage;
		this.spacer = spacer;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static SpaceImageBinding inflate(@NonNull LayoutInflater inflater,
	                                        @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with attachToRoot false returns the layout root itself, which bind needs; with
		// true it would return parent instead.
		View root = inflater.inflate(LayoutIds.spaceImage, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SpaceImageBinding bind(@NonNull View rootView) {
		// Reassigned before each lookup so the final exception message names the child whose
		// lookup returned null.
		int id;
		id = IdIds.spacer;
		Space spacer = ViewBindings.findChildViewById(rootView, id);
		if (spacer != null) {
			id = IdIds.iconImage;
			AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
			if (iconImage != null) {
				id = IdIds.badgeImage;
				AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
				if (badgeImage != null) {
					id = IdIds.labelText;
					AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
					if (labelText != null) {
						return new SpaceImageBinding((ConstraintLayout) rootView, spacer, iconImage, badgeImage,
								labelText);
					}
				}
			}
		}

		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
