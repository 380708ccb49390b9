/*
 * Binds an already inflated LinearLayoutCompat root that holds a divider view and a title
 * TextView, the same shape as TextDividerBinding but with a different title id. bind checks the
 * divider first and then the title, throwing a NullPointerException with the resource name of the
 * first missing id.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.IdIds;

public final class TitleDividerBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  public TitleDividerBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull View divider,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TitleDividerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = IdIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Uses IdIds.titleDividerTitle, not IdIds.textDividerTitle, so a layout bound here needs
      // this exact id on its title.
      id = IdIds.titleDividerTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new TitleDividerBinding((LinearLayoutCompat) rootView, divider, titleText);
    }
    // Reached only through a break, with id set to whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
