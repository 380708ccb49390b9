/*
 * Binds a ConstraintLayout root holding a spacer, icon and badge images, label and sub-label
 * texts, a Group and a footer text. inflate creates the tree from the spaceImageGroup layout, adds
 * it to the parent only when asked, and calls bind. bind resolves the seven children by ID in a
 * fixed order. The result is a binding whose fields hold those views, or a NullPointerException
 * naming the first one not found.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdIds;
import app.res.LayoutIds;

public final class SpaceImageGroupBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final AppCompatTextView labelText;

	@NonNull
	public final AppCompatImageView badgeImage;

	@NonNull
	public final AppCompatTextView footerText;

	@NonNull
	public final Group group;

	@NonNull
	public final AppCompatImageView iconImage;

	@NonNull
	public final AppCompatTextView subLabelText;

	@NonNull
	public final Space spacer;

	/**
	 * Three of the positional parameters are AppCompatTextView and two are AppCompatImageView, so
	 * a swap among them compiles but wires the wrong views. bind passes them in this exact order.
	 */
	public SpaceImageGroupBinding(@NonNull ConstraintLayout root, @NonNull Space spacer,
	                              @NonNull AppCompatImageView iconImage,
	                              @NonNull AppCompatImageView badgeImage,
	                              @NonNull AppCompatTextView labelText,
	                              @NonNull AppCompatTextView subLabelText,
	                              @NonNull Group group,
	                              @NonNull AppCompatTextView footerText) {
		this.root = root;
		this.labelText = labelText;
		this.badgeImage = badgeImage;
		this.footerText = footerText;
		this.group = group;
		this.iconImage = iconImage;
		this.subLabelText = subLabelText;
		this.spacer = spacer;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static SpaceImageGroupBinding inflate(@NonNull LayoutInflater inflater,
	                                             @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot false keeps the return value as the inflated root. Attaching by hand
		// afterwards needs a non-null parent when attachToParent is true.
		View root = inflater.inflate(LayoutIds.spaceImageGroup, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SpaceImageGroupBinding bind(@NonNull View rootView) {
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
						id = IdIds.subLabelText;
						AppCompatTextView subLabelText = ViewBindings.findChildViewById(rootView, id);
						if (subLabelText != null) {
							id = IdIds.group;
							// A Group is a ConstraintHelper, which is itself a View, so it is
							// found by ID like the other children.
							Group group = ViewBindings.findChildViewById(rootView, id);
							if (group != null) {
								id = IdIds.footerText;
								AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
								if (footerText != null) {
									return new SpaceImageGroupBinding((ConstraintLayout) rootView, spacer, iconImage, badgeImage,
											labelText, subLabelText, group, footerText);
								}
							}
						}
					}
				}
			}
		}

		// Reached when any lookup fails, and id still holds that lookup's ID. For example, a
		// missing group leaves id equal to IdIds.group after the five earlier lookups succeeded.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
