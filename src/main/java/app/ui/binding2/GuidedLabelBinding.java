/*
 * Binds a ConstraintLayout root to a content view, a guideline and a label text view found by ID.
 * bind checks the three in that order, and the first null result ends the chain with a
 * NullPointerException naming that ID.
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

public final class GuidedLabelBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final View contentView;

	@NonNull
	public final Guideline guideline;

	@NonNull
	public final AppCompatTextView textView;

	public GuidedLabelBinding(@NonNull ConstraintLayout root, @NonNull View contentView,
	                          @NonNull Guideline guideline, @NonNull AppCompatTextView textView) {
		this.root = root;
		this.contentView = contentView;
		this.guideline = guideline;
		this.textView = textView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static GuidedLabelBinding bind(@NonNull View rootView) {
		// Tracks the ID being looked up. If guidedLabelText is absent, for example, the content
		// view and guideline lookups have already succeeded and the message names guidedLabelText.
		int id;
		id = IdIds.contentView;
		View contentView = ViewBindings.findChildViewById(rootView, id);
		if (contentView != null) {
			id = IdIds.guideline;
			Guideline guideline = ViewBindings.findChildViewById(rootView, id);
			if (guideline != null) {
				id = IdIds.guidedLabelText;
				AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
				if (textView != null) {
					// Casting assumes the layout root is a ConstraintLayout.
					return new GuidedLabelBinding((ConstraintLayout) rootView, contentView, guideline, textView);
				}
			}
		}

		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
