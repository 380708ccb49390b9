/*
 * Binds a square frame layout holding three images, a separator view and a caption text. bind
 * finds the five children by id in order, image1 first and image3 last, throws naming the first
 * absent one, and casts the root to SquareFrameLayout. The third image is also exposed through a
 * second accessor, so both names reach the same view.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.IdIds;

import jp.cyrinix.code.view.layout.SquareFrameLayout;

/** {@link ViewBinding} implementation. */
public final class SquareFrameBinding implements ViewBinding {
  /**
   * This field is named rootView rather than root as in the other bindings; getRoot returns it.
   */
  @NonNull
  public final SquareFrameLayout rootView;

  @NonNull
  public final ImageView image1;

  /**
   * Typed as plain View, so a view of any class may carry this id and be accepted when it is
   * found.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView image3;

  public SquareFrameBinding(@NonNull SquareFrameLayout rootView, @NonNull ImageView image1,
      @NonNull View separator, @NonNull ImageView image2, @NonNull TextView caption,
      @NonNull ImageView image3) {
    this.rootView = rootView;
    this.image1 = image1;
    this.separator = separator;
    this.image2 = image2;
    this.caption = caption;
    this.image3 = image3;
  }

  /** QuestItem shows the quest's thumbnail in image3 under this name. */
  @NonNull
  public ImageView getQuestThumbnail() {
    // Returns the same object as the image3 field, not a copy.
    return image3;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareFrameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdIds.squareImage1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = IdIds.squareSeparator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = IdIds.squareImage2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = IdIds.squareCaption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = IdIds.squareImage3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      return new SquareFrameBinding((SquareFrameLayout) rootView, image1, separator, image2,
          caption, image3);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
