/*
 * Binds the badge item layout. bind looks up the contents FrameLayout and the badge ImageView
 * under the given root and checks that both exist. It keeps them with the root so callers can set
 * them.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of res/layout/badge_item.xml. */
public final class BadgeItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout contentsLayout;

  @NonNull
  public final ImageView badgeImage;

  private BadgeItemBinding(@NonNull FrameLayout root, @NonNull FrameLayout contentsLayout,
      @NonNull ImageView badgeImage) {
    this.root = root;
    this.contentsLayout = contentsLayout;
    this.badgeImage = badgeImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BadgeItemBinding bind(@NonNull View rootView) {
    FrameLayout contentsLayout = ViewBindings.findChildViewById(rootView, jp.cyrinix.code.R.id.contents_layout);
    ImageView badgeImage = ViewBindings.findChildViewById(rootView, jp.cyrinix.code.R.id.badge_image);
    // Both lookups run before this check. If both views are missing, the message names only
    // contents_layout, because it is tested first.
    if (contentsLayout == null || badgeImage == null) {
      throw new NullPointerException("Missing required view with ID: " + (contentsLayout == null ? "contents_layout" : "badge_image"));
    }
    // The root itself must be a FrameLayout, or this cast throws.
    return new BadgeItemBinding((FrameLayout) rootView, contentsLayout, badgeImage);
  }
}
