/*
 * Holds typed references to the views of one badge item so callers need not repeat id lookups. The
 * static bind takes an already inflated root, resolves four child views by id, and passes them
 * with the root, cast to ConstraintLayout, to the constructor that stores them.
 */
package app.ui.binding;

import app.dialog.ViewIds;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BadgeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  public BadgeItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView image, @NonNull TextView text1,
      @NonNull TextView text2) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.image = image;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Looks up contentLayout, image, text1 and text2 in that order. On the first null, the labeled
   * block is left with id still holding that view's id, which becomes its resource name in the
   * exception message. The root is only cast, never looked up, so a root that is not a
   * ConstraintLayout fails with ClassCastException.
   */
  @NonNull
  public static BadgeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = ViewIds.badgeContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.badgeImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.badgeText1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = ViewIds.badgeText2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new BadgeItemBinding((ConstraintLayout) rootView, contentLayout, image, text1, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
