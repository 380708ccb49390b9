/*
 * Binds the views of the form layout resource into one object of typed, non-null references.
 * inflate builds the view tree and hands its root to bind. bind looks up each required child by ID
 * and either constructs the binding or throws, naming the first child not found. getRoot returns
 * the outer FrameLayout that bind received.
 */
package formlayout;

import formresources.LayoutIds;
import formresources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormLayoutBinding implements ViewBinding {
  /**
   * Outer container of the layout, returned by getRoot and cast from the view given to bind.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View divider;

  /**
   * Stores each view as given; bind is the path that checks each one for null first.
   */
  public FormLayoutBinding(@NonNull FrameLayout rootFrame, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView detailView, @NonNull TextView valueView,
      @NonNull TextView labelView, @NonNull TextView captionView, @NonNull TextView hintView,
      @NonNull TextView statusView, @NonNull TextView footerView,
      @NonNull AppCompatEditText inputField, @NonNull LinearLayout contentLayout,
      @NonNull FrameLayout bottomFrame, @NonNull AppCompatTextView actionText,
      @NonNull Toolbar toolbar, @NonNull View divider) {
    this.rootFrame = rootFrame;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.valueView = valueView;
    this.labelView = labelView;
    this.captionView = captionView;
    this.hintView = hintView;
    this.statusView = statusView;
    this.footerView = footerView;
    this.inputField = inputField;
    this.contentLayout = contentLayout;
    this.bottomFrame = bottomFrame;
    this.actionText = actionText;
    this.toolbar = toolbar;
    this.divider = divider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. parent must
    // be non-null when attachToParent is true, or addView fails with a NullPointerException.
    View root = inflater.inflate(LayoutIds.formLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding works the same way whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static FormLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when the labeled block is left early, it still holds
    // the ID of the lookup that failed.
    int id;
    // Each break skips the constructor and falls through to the error below; lookups run in field
    // order and stop at the first null.
    missingId: {
      id = ViewIds.titleView;
      // The generic lookup is cast to the declared type, so a view of another class under this ID
      // throws ClassCastException rather than breaking out.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.detailView;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = ViewIds.valueView;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = ViewIds.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = ViewIds.captionView;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = ViewIds.hintView;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = ViewIds.statusView;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = ViewIds.footerView;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = ViewIds.inputField;
      AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.bottomFrame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = ViewIds.actionText;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.divider;
      // As a plain View, divider accepts a view of any class with this ID.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException after all children
      // were found.
      return new FormLayoutBinding((FrameLayout) rootView, titleView, subtitleView, detailView,
          valueView, labelView, captionView, hintView, statusView, footerView, inputField,
          contentLayout, bottomFrame, actionText, toolbar, divider);
    }
    // Example: if titleView is found but subtitleView is not, id holds ViewIds.subtitleView and
    // the message ends with the resource name of that ID, taken from the resources of the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
