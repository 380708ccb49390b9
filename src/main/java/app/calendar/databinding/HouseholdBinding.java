/*
 * Gives typed access to the household layout, whose root is a HouseholdConstraintLayout. inflate
 * builds the tree and passes its root to bind. bind finds a ComposeView host, a frame, an action
 * container, the toolbar, its divider and a progress bar by id, stopping with a
 * NullPointerException at the first absent one. The root is exposed twice, as rootView and
 * rootContent, which are the same object.
 */
package app.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.cyrinix.code.view.household.HouseholdConstraintLayout;

public final class HouseholdBinding implements ViewBinding {
  @NonNull
  public final HouseholdConstraintLayout rootView;

  @NonNull
  public final ComposeView composeHost;

  /**
   * Same instance as rootView; it is not looked up by id.
   */
  @NonNull
  public final HouseholdConstraintLayout rootContent;

  @NonNull
  public final FrameLayout frame;

  /**
   * Bound from res.ResIds.container, which in this layout must be a LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat actions;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View divider;

  @NonNull
  public final android.widget.ProgressBar progress;

  public HouseholdBinding(@NonNull HouseholdConstraintLayout rootView,
      @NonNull ComposeView composeHost, @NonNull HouseholdConstraintLayout rootContent,
      @NonNull FrameLayout frame, @NonNull LinearLayoutCompat actions, @NonNull Toolbar toolbar,
      @NonNull View divider, @NonNull android.widget.ProgressBar progress) {
    this.rootView = rootView;
    this.composeHost = composeHost;
    this.rootContent = rootContent;
    this.frame = frame;
    this.actions = actions;
    this.toolbar = toolbar;
    this.divider = divider;
    this.progress = progress;
  }

  @Override
  @NonNull
  public HouseholdConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HouseholdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HouseholdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false: the root gets parent-derived layout params but is added only by the
    // explicit addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(res.ResLayout.household, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HouseholdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = res.ResIds.composeView;
      ComposeView composeHost = ViewBindings.findChildViewById(rootView, id);
      if (composeHost == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root of any other type throws
      // ClassCastException even when every child exists; no id check is needed since this is the
      // root itself.
      HouseholdConstraintLayout rootContent = (HouseholdConstraintLayout) rootView;

      id = res.ResIds.mainFrame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = res.ResIds.container;
      LinearLayoutCompat actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = res.ResIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = res.ResIds.toolbarDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = res.ResIds.progress;
      // Last lookup; the holder is built only after it succeeds, so a missing progress bar is
      // reported by name even when the five earlier views were found.
      android.widget.ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new HouseholdBinding((HouseholdConstraintLayout) rootView, composeHost, rootContent,
          frame, actions, toolbar, divider, progress);
    }
    // id holds the last value assigned before the break, which is the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
