/*
 * Wraps the image_list layout in a holder of typed view references. inflate creates the tree
 * without attaching it and optionally adds it to the given parent. bind then resolves six required
 * children in order: icon, frame, label, divider, container and list. The holder is returned only
 * when every lookup succeeds; the first failure throws a NullPointerException with that id's
 * resource name.
 */
package app.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView label;

  @NonNull
  public final View divider;

  /**
   * Bound from res.ResIds.container.
   */
  @NonNull
  public final FrameLayout panel;

  @NonNull
  public final RecyclerView list;

  public ImageListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull FrameLayout frame, @NonNull TextView label, @NonNull View divider,
      @NonNull FrameLayout panel, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.icon = icon;
    this.frame = frame;
    this.label = label;
    this.divider = divider;
    this.panel = panel;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, and parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(res.ResLayout.image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and lands on the error path with id set to
    // the failed lookup; e.g. if only icon and frame exist, the message names the label id.
    missingId: {
      id = res.ResIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = res.ResIds.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = res.ResIds.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = res.ResIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = res.ResIds.container;
      FrameLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = res.ResIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ImageListBinding((ConstraintLayout) rootView, icon, frame, label, divider, panel,
          list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
