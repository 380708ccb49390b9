/*
 * Binds a ConstraintLayout root to two text views, firstText and secondText, found by ID in bind,
 * which throws naming whichever is missing first.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdIds;

public final class TwoTextBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final AppCompatTextView firstText;

	@NonNull
	public final AppCompatTextView secondText;

	/**
	 * Both text parameters share a type, so their order is only kept right by bind passing
	 * firstText before secondText.
	 */
	public TwoTextBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView firstText,
	                      @NonNull AppCompatTextView secondText) {
		this.root = root;
		this.firstText = firstText;
		this.secondText = secondText;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static TwoTextBinding bind(@NonNull View rootView) {
		// If firstText is missing, id never advances to secondText, so the message reports
		// firstText even when both are absent.
		int id;
		id = IdIds.firstText;
		AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
		if (firstText != null) {
			id = IdIds.secondText;
			AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
			if (secondText != null) {
				return new TwoTextBinding((ConstraintLayout) rootView, firstText, secondText);
			}
		}

		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
