/*
 * Wraps an inflated panel whose root is a ConstraintLayout and keeps direct references to two
 * images, a frame and two texts, so callers avoid repeated lookups. The static bind method finds
 * each child by id, fails on the first one that is absent, and otherwise passes the found views to
 * the constructor. getRoot hands back the root for attaching.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.IdIds;

/** {@link ViewBinding} implementation. */
public final class ConstraintPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  public ConstraintPanelBinding(@NonNull ConstraintLayout root, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull FrameLayout frame, @NonNull TextView title,
      @NonNull TextView subtitle) {
    this.root = root;
    this.image1 = image1;
    this.image2 = image2;
    this.frame = frame;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConstraintPanelBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one shared error path. Because id always
    // holds the id just tried, the message names the first missing view in lookup order: if both
    // title and subtitle are absent, only the title id is reported.
    missingId: {
      id = IdIds.panelImage1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = IdIds.panelImage2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = IdIds.panelFrame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = IdIds.panelTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = IdIds.panelSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a rootView that is not a ConstraintLayout raises
      // ClassCastException here.
      return new ConstraintPanelBinding((ConstraintLayout) rootView, image1, image2, frame, title,
          subtitle);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
