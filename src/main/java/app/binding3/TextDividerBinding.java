/*
 * Binds an already inflated LinearLayoutCompat root that holds a divider view and a title
 * TextView. bind looks both up in order and throws a NullPointerException naming the first missing
 * id; otherwise it wraps the root and both views.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.IdIds;

public final class TextDividerBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  public TextDividerBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull View divider,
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

  /**
   * The divider lookup uses IdIds.divider, the same id DividerBinding requires, while the title
   * uses IdIds.textDividerTitle. If the divider is missing, the title is never searched.
   */
  @NonNull
  public static TextDividerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = IdIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = IdIds.textDividerTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast last, so a missing child is reported before a wrong root type.
      return new TextDividerBinding((LinearLayoutCompat) rootView, divider, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
