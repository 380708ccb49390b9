/*
 * Holds typed references to the views of a channel form layout: a ConstraintLayout root with a
 * content view, guideline, icon, ChannelSpinner, title, frame and subtitle. The static bind method
 * looks each child up by resource ID in a fixed order and stops at the first one it does not find.
 * When all are found it passes them to the constructor, and callers read the public final fields
 * or call getRoot.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.cyrinix.code.view.purchaseregisterv2.ChannelSpinner;
import app.res.IdIds;

public final class ChannelFormBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final View contentView;

	@NonNull
	public final AppCompatImageView iconImage;

	@NonNull
	public final Guideline guideline;

	@NonNull
	public final ChannelSpinner channelSpinner;

	@NonNull
	public final AppCompatTextView titleText;

	@NonNull
	public final FrameLayout frame;

	@NonNull
	public final AppCompatTextView subtitleText;

	/**
	 * Arguments are positional, and titleText and subtitleText share a type, so swapping them
	 * still compiles but wires the wrong views. The parameter order, with guideline before
	 * iconImage, differs from the field order, and bind follows the parameter order.
	 */
	public ChannelFormBinding(@NonNull ConstraintLayout root, @NonNull View contentView,
	                          @NonNull Guideline guideline, @NonNull AppCompatImageView iconImage,
	                          @NonNull ChannelSpinner channelSpinner, @NonNull AppCompatTextView titleText,
	                          @NonNull FrameLayout frame, @NonNull AppCompatTextView subtitleText) {
		this.root = root;
		this.contentView = contentView;
		this.iconImage = iconImage;
		this.guideline = guideline;
		this.channelSpinner = channelSpinner;
		this.titleText = titleText;
		this.frame = frame;
		this.subtitleText = subtitleText;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static ChannelFormBinding bind(@NonNull View rootView) {
		// id always holds the ID of the lookup last tried. When a lookup returns null and the
		// nested ifs fall through, the exception below names that missing view rather than an
		// earlier one.
		int id;
		id = IdIds.contentView;
		View contentView = ViewBindings.findChildViewById(rootView, id);
		if (contentView != null) {
			id = IdIds.guideline;
			Guideline guideline = ViewBindings.findChildViewById(rootView, id);
			if (guideline != null) {
				id = IdIds.channelIconImage;
				AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
				if (iconImage != null) {
					id = IdIds.channelSpinner;
					ChannelSpinner channelSpinner = ViewBindings.findChildViewById(rootView, id);
					if (channelSpinner != null) {
						id = IdIds.channelTitleText;
						AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
						if (titleText != null) {
							id = IdIds.channelFrame;
							FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
							if (frame != null) {
								id = IdIds.channelSubtitleText;
								AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
								if (subtitleText != null) {
									// The cast assumes the bound layout's root is a
									// ConstraintLayout; any other root type throws
									// ClassCastException here even though every child was found.
									return new ChannelFormBinding((ConstraintLayout) rootView, contentView, guideline, iconImage,
											channelSpinner, titleText, frame, subtitleText);
								}
							}
						}
					}
				}
			}
		}

		// Reached only when a lookup failed; getResourceName turns the numeric ID into its
		// resource name for the message.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
