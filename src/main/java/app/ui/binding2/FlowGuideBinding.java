/*
 * Binds a ConstraintLayout root to its content view, Flow helper and guideline. bind looks the
 * three up by ID in that order and either builds the binding or throws naming the first one
 * missing.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdIds;

public final class FlowGuideBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final View contentView;

	@NonNull
	public final Flow flowHelper;

	@NonNull
	public final Guideline guideline;

	public FlowGuideBinding(@NonNull ConstraintLayout root, @NonNull View contentView,
	                        @NonNull Flow flowHelper, @NonNull Guideline guideline) {
		this.root = root;
		this.contentView = contentView;
		this.flowHelper = flowHelper;
		this.guideline = guideline;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static FlowGuideBinding bind(@NonNull View rootView) {
		// id is updated before each lookup so the message at the end reports the ID whose lookup
		// failed. A Flow is itself a View, so it is found the same way as the other children.
		int id;
		id = IdIds.contentView;
		View contentView = ViewBindings.findChildViewById(rootView, id);
		if (contentView != null) {
			id = IdIds.flowHelper;
			Flow flowHelper = ViewBindings.findChildViewById(rootView, id);
			if (flowHelper != null) {
				id = IdIds.guideline;
				Guideline guideline = ViewBindings.findChildViewById(rootView, id);
				if (guideline != null) {
					return new FlowGuideBinding((ConstraintLayout) rootView, contentView, flowHelper,
							guideline);
				}
			}
		}

		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
