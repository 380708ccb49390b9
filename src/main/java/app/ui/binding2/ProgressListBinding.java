/*
 * Binds a list screen layout: a ConstraintLayout root holding a content view, progress bar,
 * message text, RecyclerView, frame, empty-state text, bottom bar and toolbar. The inflate methods
 * create the view tree from the progressList layout, optionally add it to a parent, and pass it to
 * bind. bind looks the eight children up by ID and builds the binding, or throws for the first one
 * missing. Callers keep the returned binding and reach views through its fields.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdIds;
import app.res.LayoutIds;

public final class ProgressListBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final View contentView;

	@NonNull
	public final LinearLayout bottomBar;

	@NonNull
	public final FrameLayout frame;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final AppCompatTextView emptyText;

	@NonNull
	public final TextView messageText;

	@NonNull
	public final ProgressBar progressBar;

	@NonNull
	public final Toolbar toolbar;

	/**
	 * Parameters follow bind's lookup order rather than the field order, so the two lists must be
	 * kept in step when a view is added.
	 */
	public ProgressListBinding(@NonNull ConstraintLayout root, @NonNull View contentView,
	                           @NonNull ProgressBar progressBar, @NonNull TextView messageText,
	                           @NonNull RecyclerView recyclerView, @NonNull FrameLayout frame,
	                           @NonNull AppCompatTextView emptyText,
	                           @NonNull LinearLayout bottomBar, @NonNull Toolbar toolbar) {
		this.root = root;
		this.contentView = contentView;
		this.bottomBar = bottomBar;
		this.frame = frame;
		this.recyclerView = recyclerView;
		this.emptyText = emptyText;
		this.messageText = messageText;
		this.progressBar = progressBar;
		this.toolbar = toolbar;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static ProgressListBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates without a parent, so the layout root gets no parent-derived layout params and
		// is not added anywhere.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ProgressListBinding inflate(@NonNull LayoutInflater inflater,
	                                          @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is always false here, and attaching is done by hand below. This way the
		// inflated root, not the parent, is what gets bound.
		View root = inflater.inflate(LayoutIds.progressList, parent, false);
		if (attachToParent) {
			// parent must be non-null whenever attachToParent is true, or this call throws
			// NullPointerException.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ProgressListBinding bind(@NonNull View rootView) {
		int id;
		// id tracks the current lookup so the final exception names the first missing child. The
		// content view is looked up under listContentView, not the contentView ID used by the
		// other bindings here.
		id = IdIds.listContentView;
		View contentView = ViewBindings.findChildViewById(rootView, id);
		if (contentView != null) {
			id = IdIds.progressBar;
			ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
			if (progressBar != null) {
				id = IdIds.messageText;
				TextView messageText = ViewBindings.findChildViewById(rootView, id);
				if (messageText != null) {
					id = IdIds.recyclerView;
					RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
					if (recyclerView != null) {
						id = IdIds.listFrame;
						FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
						if (frame != null) {
							id = IdIds.emptyText;
							AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
							if (emptyText != null) {
								id = IdIds.bottomBar;
								LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
								if (bottomBar != null) {
									id = IdIds.toolbar;
									Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
									if (toolbar != null) {
										return new ProgressListBinding((ConstraintLayout) rootView, contentView, progressBar,
												messageText, recyclerView, frame, emptyText, bottomBar, toolbar);
									}
								}
							}
						}
					}
				}
			}
		}

		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
