/*
 * Binds a ConstraintLayout root to its title text, content view and guideline. bind looks them up
 * by ID with the title first, and throws naming the first absent view instead of returning a
 * partial binding.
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

public final class TitleGuideBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final AppCompatTextView titleText;

	@NonNull
	public final View contentView;

	@NonNull
	public final Guideline guideline;

	public TitleGuideBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView titleText,
	                         @NonNull View contentView, @NonNull Guideline guideline) {
		this.root = root;
		this.titleText = titleText;
		this.contentView = contentView;
		this.guideline = guideline;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static TitleGuideBinding bind(@NonNull View rootView) {
		// Holds the ID most recently tried, so a layout lacking only the guideline reports
		// guideline in the message after titleText and contentView were found.
		int id;
		id = IdIds.titleText;
		AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
		if (titleText != null) {
			id = IdIds.contentView;
			View contentView = ViewBindings.findChildViewById(rootView, id);
			if (contentView != null) {
				id = IdIds.guideline;
				Guideline guideline = ViewBindings.findChildViewById(rootView, id);
				if (guideline != null) {
					// The cast requires the root to be a ConstraintLayout.
					return new TitleGuideBinding((ConstraintLayout) rootView, titleText, contentView,
							guideline);
				}
			}
		}

		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
