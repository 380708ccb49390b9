/*
 * Binds the MenuIds.imageRow layout, a ConstraintLayout root with five required children: two
 * image views, two frames and a space. inflate inflates the layout against an optional parent and
 * passes the root to bind. bind looks up each child in order and throws with the first missing
 * id's resource name.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.IdIds;
import app.res2.MenuIds;

public final class ImageRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final Space spacer;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final FrameLayout rightFrame;

  public ImageRowBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView leftIcon,
      @NonNull Space spacer, @NonNull FrameLayout leftFrame, @NonNull ImageView rightIcon,
      @NonNull FrameLayout rightFrame) {
    this.rootLayout = rootLayout;
    this.leftIcon = leftIcon;
    this.spacer = spacer;
    this.leftFrame = leftFrame;
    this.rightIcon = rightIcon;
    this.rightFrame = rightFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent without
    // adding it. addView then attaches it only when attachToParent is true.
    View root = inflater.inflate(MenuIds.imageRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is leftIcon, spacer, leftFrame, rightIcon, rightFrame. If leftIcon and spacer
   * are found but leftFrame is not, the exception names IdIds.leftFrame and the last two are never
   * searched.
   */
  @NonNull
  public static ImageRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = IdIds.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = IdIds.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = IdIds.leftFrame;
      FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = IdIds.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = IdIds.rightFrame;
      FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      // The root is cast last, after all five children have been found. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ImageRowBinding((ConstraintLayout) rootView, leftIcon, spacer, leftFrame,
          rightIcon, rightFrame);
    }
    // Reached only through a break, with id holding the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
