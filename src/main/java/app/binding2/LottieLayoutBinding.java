/*
 * Gives typed access to a layout made of a FrameLayout holding one LottieAnimationView. inflate
 * inflates the layout and passes the root to bind, which finds the animation view by ID, casts the
 * root to FrameLayout and returns both in an immutable holder.
 */
package app.binding2;

import app.resourceids.LayoutIds;
import app.resourceids.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieLayoutBinding implements ViewBinding {

	@Override
	@NonNull
	public FrameLayout getRoot() {

		return rootFrame;
		}

	@NonNull
	public final FrameLayout rootFrame;

	@NonNull
	public final LottieAnimationView animationView;

	public LottieLayoutBinding(@NonNull FrameLayout rootFrame, @NonNull LottieAnimationView animationView) {
		this.rootFrame = rootFrame;
		this.animationView = animationView;
	}

	@NonNull
	public static LottieLayoutBinding bind(@NonNull View rootView) {
		{
			int resId = 0;
			LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, resId = ViewIds.animationViewId);

			// A missing animation view ends bind with a NullPointerException naming the ID's
			// resource; a root that is not a FrameLayout fails at the cast below with
			// ClassCastException.
			if (animationView == null) {
				String name = rootView.getResources().getResourceName(resId);
				throw new NullPointerException("Missing required view with ID: ".concat(name));
			}
			return new LottieLayoutBinding((FrameLayout) rootView, animationView);
		}
	}

	/**
	 * Only this three-argument form exists here, and attachToParent true requires a non-null
	 * parent.
	 */
	@NonNull
	public static LottieLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = layoutInflater.inflate(LayoutIds.lottieLayout, parent, false);

		if (attachToParent) {
			parent.addView(root);
		}

		return bind(root);
	}
}
