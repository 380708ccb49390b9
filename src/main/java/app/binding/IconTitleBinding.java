/*
 * Gives typed access to an icon, a title and a subtitle inside a FrameLayout root, plus a badge
 * view. bind requires the first three and throws with the missing id's resource name at the first
 * absent one. The constructor does not receive the badge from bind; it fetches it from the
 * container itself.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.binding.ViewIds;

public final class IconTitleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  /** The unread mark (looked up in the root by id). */
  @NonNull
  public final View badge;

  /**
   * The badge is resolved with findViewById on the container, which, unlike findChildViewById, can
   * also match the container itself.
   */
  public IconTitleBinding(@NonNull FrameLayout container, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle) {
    this.container = container;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.badge = container.findViewById(ViewIds.badge);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return container;
  }

  @NonNull
  public static IconTitleBinding bind(@NonNull View rootView) {
    // On the first missing child, id still holds its id for the error message.
    int id;
    // A null lookup breaks out of this block, skipping construction. The throw below then reports
    // the id of the first missing view.
    missingId: {
      id = ViewIds.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The badge is not passed here; the constructor looks it up from the cast root.
      return new IconTitleBinding((FrameLayout) rootView, icon, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
