/*
 * Binds a ConstraintLayout-rooted row to typed fields for an icon container, the icon image and a
 * title. bind finds these three children by id in that order. At the first absent one it throws a
 * NullPointerException naming its resource name. Otherwise it casts the root and constructs the
 * binding, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.binding.ViewIds;

public final class IconTitleRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final AppCompatTextView title;

  /**
   * bind passes the rowIcon view as icon and the titleOrInput view as title.
   */
  public IconTitleRowBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout iconContainer, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView title) {
    this.rootLayout = rootLayout;
    this.iconContainer = iconContainer;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static IconTitleRowBinding bind(@NonNull View rootView) {
    // On the first missing child, id still holds its id for the error message.
    int id;
    // Each null result breaks out of this block, so the return runs only after all three lookups
    // succeed. Otherwise control falls to the throw with id set to the missing view.
    missingId: {
      id = ViewIds.iconContainer;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = ViewIds.rowIcon;
      AppCompatImageView rowIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowIcon == null) {
        break missingId;
      }

      id = ViewIds.titleOrInput;
      // A view with this id that is not an AppCompatTextView fails this assignment with
      // ClassCastException.
      AppCompatTextView titleOrInput = ViewBindings.findChildViewById(rootView, id);
      if (titleOrInput == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout. That can only
      // happen after all three children were found.
      return new IconTitleRowBinding((ConstraintLayout) rootView, iconContainer, rowIcon,
          titleOrInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
