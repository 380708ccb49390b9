/*
 * Binds a LinearLayoutCompat root that must contain a child with the IdIds.divider id. bind finds
 * that child, throws a NullPointerException naming the id if it is absent, and otherwise casts the
 * root and wraps both.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.IdIds;

public final class DividerBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final View divider;

  public DividerBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull View divider) {
    this.rootLayout = rootLayout;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DividerBinding bind(@NonNull View rootView) {
    int id;
    id = IdIds.divider;
    View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider == null) {
      // getResourceName turns the numeric id into its resource name so the message says which view
      // is missing. This only runs after the lookup has failed.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DividerBinding((LinearLayoutCompat) rootView, divider);
  }
}
