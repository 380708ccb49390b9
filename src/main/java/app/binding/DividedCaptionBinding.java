/*
 * Holds typed references to the children of an already inflated view whose root is a FrameLayout:
 * two text views and two dividers. The static bind method looks up each required child by id and
 * throws at the first one it cannot find. When every child is found, bind hands the cast root and
 * the four views to the constructor, and getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.binding.ViewIds;

public final class DividedCaptionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView caption;

  @NonNull
  public final AppCompatTextView action;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View topDivider;

  /**
   * Parameter order differs from field order. bind passes the textOrCaption view as caption and
   * the captionOrLabel view as action.
   */
  public DividedCaptionBinding(@NonNull FrameLayout container, @NonNull AppCompatTextView caption,
      @NonNull View topDivider, @NonNull View bottomDivider, @NonNull AppCompatTextView action) {
    this.container = container;
    this.caption = caption;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.action = action;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return container;
  }

  @NonNull
  public static DividedCaptionBinding bind(@NonNull View rootView) {
    // On the first missing child, id still holds its id for the error message.
    int id;
    // A null lookup breaks out of this labeled block and skips the return. Control then reaches
    // the throw below, with id still holding the missing child's id.
    missingId: {
      id = ViewIds.textOrCaption;
      // findChildViewById searches the root's descendants but not the root itself. Lookups run in
      // the order textOrCaption, topDivider, bottomDivider, captionOrLabel, so when two are absent
      // only the earlier one is reported.
      AppCompatTextView textOrCaption = ViewBindings.findChildViewById(rootView, id);
      if (textOrCaption == null) {
        break missingId;
      }

      id = ViewIds.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ViewIds.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ViewIds.captionOrLabel;
      AppCompatTextView captionOrLabel = ViewBindings.findChildViewById(rootView, id);
      if (captionOrLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout. Because the lookups
      // run first, a missing child is reported before a wrong root type.
      return new DividedCaptionBinding((FrameLayout) rootView, textOrCaption, topDivider,
          bottomDivider, captionOrLabel);
    }
    // getResourceName yields the package:type/entry form of the id, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
