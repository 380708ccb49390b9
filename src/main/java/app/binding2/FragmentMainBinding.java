/*
 * Gives typed access to the views of one layout so callers use fields instead of ID lookups. Both
 * inflate overloads inflate the layout and pass its root to bind, which can also be called on a
 * view inflated elsewhere. bind finds eight required children, fails fast if one is absent, and
 * returns an immutable holder of them and the root.
 */
package app.binding2;

import app.resourceids.LayoutIds;
import app.resourceids.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class FragmentMainBinding implements ViewBinding {

	@Override
	@NonNull
	public ConstraintLayout getRoot() {

		return root;
		}

	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final FrameLayout container;

	@NonNull
	public final TextView label;

	@NonNull
	public final LinearLayout buttonRow;

	@NonNull
	public final ImageView iconFirst;

	@NonNull
	public final ImageView iconSecond;

	@NonNull
	public final ImageView iconThird;

	@NonNull
	public final ImageView iconFourth;

	@NonNull
	public final ViewPager2 pager;

	/**
	 * Stores the given views as they are, without checking them; bind is the path that makes sure
	 * each one was actually found.
	 */
	public FragmentMainBinding(
		@NonNull ConstraintLayout root,
		@NonNull FrameLayout container,
		@NonNull TextView label,
		@NonNull LinearLayout buttonRow,
		@NonNull ImageView iconFirst,
		@NonNull ImageView iconSecond,
		@NonNull ImageView iconThird,
		@NonNull ImageView iconFourth,
		@NonNull ViewPager2 pager
	) {
		this.root = root;
		this.container = container;
		this.label = label;
		this.buttonRow = buttonRow;
		this.iconFirst = iconFirst;
		this.iconSecond = iconSecond;
		this.iconThird = iconThird;
		this.iconFourth = iconFourth;
		this.pager = pager;
	}

	@NonNull
	public static FragmentMainBinding bind(@NonNull View rootView) {
		// Holds the ID of the lookup in progress so a failure message can name it; each lookup
		// assigns it before it is read.
		int resId = 0;

		// Lookups run in field order, and the first child not found ends bind with a
		// NullPointerException whose message carries that ID's resource name; later children are
		// not searched.
		FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, resId = ViewIds.containerId);
		if (container == null) {
			String name = rootView.getResources().getResourceName(resId);

			throw new NullPointerException("Missing required view with ID: ".concat(name));
		}

		TextView label = (TextView) ViewBindings.findChildViewById(rootView, resId = ViewIds.labelId);
		if (label == null) {
			String name = rootView.getResources().getResourceName(resId);
			throw new NullPointerException("Missing required view with ID: ".concat(name));
		}

		LinearLayout buttonRow = (LinearLayout) ViewBindings.findChildViewById(rootView, resId = ViewIds.buttonRowId);
		if (buttonRow == null) {
			String name = rootView.getResources().getResourceName(resId);
			throw new NullPointerException("Missing required view with ID: ".concat(name));
		}

		// No explicit cast is needed here because findChildViewById is generic and takes its
		// return type from the variable it is assigned to.
		ImageView iconFirst = ViewBindings.findChildViewById(rootView, resId = ViewIds.iconFirstId);
		if (iconFirst == null) {
			String name = rootView.getResources().getResourceName(resId);
			throw new NullPointerException("Missing required view with ID: ".concat(name));
		}

		ImageView iconSecond = ViewBindings.findChildViewById(rootView, resId = ViewIds.iconSecondId);
		if (iconSecond == null) {
			String name = rootView.getResources().getResourceName(resId);
			throw new NullPointerException("Missing required view with ID: ".concat(name));
		}

		ImageView iconThird = ViewBindings.findChildViewById(rootView, resId = ViewIds.iconThirdId);
		if (iconThird == null) {
			String name = rootView.getResources().getResourceName(resId);
			throw new NullPointerException("Missing required view with ID: ".concat(name));
		}

		ImageView iconFourth = ViewBindings.findChildViewById(rootView, resId = ViewIds.iconFourthId);
		if (iconFourth == null) {
			String name = rootView.getResources().getResourceName(resId);
			throw new NullPointerException("Missing required view with ID: ".concat(name));
		}

		ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, resId = ViewIds.pagerId);
		if (pager == null) {
			String name = rootView.getResources().getResourceName(resId);
			throw new NullPointerException("Missing required view with ID: ".concat(name));
		}

		// The root is not looked up by ID but cast directly, so a root view that is not a
		// ConstraintLayout throws ClassCastException here.
		return new FragmentMainBinding((ConstraintLayout) rootView, container, label, buttonRow, iconFirst, iconSecond, iconThird, iconFourth, pager);
	}

	@NonNull
	public static FragmentMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
		return inflate(layoutInflater, null, false);
	}

	@NonNull
	public static FragmentMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Always inflates with attach set to false; passing parent still lets the inflater build
		// layout params for the root, and attaching is done separately below.
		View root = layoutInflater.inflate(LayoutIds.fragmentMain, parent, false);

		// attachToParent true needs a non-null parent, or addView throws NullPointerException; the
		// view is added before bind runs, so a bind failure leaves it attached.
		if (attachToParent) {
			parent.addView(root);
		}

		return bind(root);
	}
}
