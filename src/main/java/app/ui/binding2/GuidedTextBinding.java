/*
 * Holds the content view, guideline and title text of a ConstraintLayout-rooted layout. bind
 * resolves them by ID in that order, builds the binding when all three exist, and otherwise throws
 * for the first missing one.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdIds;

public final class GuidedTextBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final View contentView;

	@NonNull
	public final Guideline guideline;

	@NonNull
	public final AppCompatTextView titleText;

	public GuidedTextBinding(@NonNull ConstraintLayout root, @NonNull View contentView,
	                         @NonNull Guideline guideline, @NonNull AppCompatTextView titleText) {
		this.root = root;
		this.contentView = contentView;
		this.guideline = guideline;
		this.titleText = titleText;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static GuidedTextBinding bind(@NonNull View rootView) {
		// Reassigned before each lookup so that, after a failed lookup leaves the nested ifs, it
		// still holds the failing ID for the exception message.
		int id;
		id = IdIds.contentView;
		View contentView = ViewBindings.findChildViewById(rootView, id);
		if (contentView != null) {
			id = IdIds.guideline;
			Guideline guideline = ViewBindings.findChildViewById(rootView, id);
			if (guideline != null) {
				id = IdIds.guidedTitleText;
				AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
				if (titleText != null) {
					// rootView must be the ConstraintLayout root itself, since the lookups search
					// the views below it and the cast here fails for any other type.
					return new GuidedTextBinding((ConstraintLayout) rootView, contentView, guideline,
							titleText);
				}
			}
		}

		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
