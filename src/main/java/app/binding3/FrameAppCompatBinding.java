/*
 * Holds typed references to three AppCompat image views and four AppCompat text views under a
 * FrameLayout root. bind looks up the seven children by id in a fixed order and stops at the first
 * one that is absent; otherwise it builds the binding in one constructor call. The fields are
 * final, so a binding stays tied to the view tree it was built from.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.IdIds;

/** {@link ViewBinding} implementation. */
public final class FrameAppCompatBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final AppCompatImageView icon3;

  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatTextView text2;

  @NonNull
  public final AppCompatTextView text3;

  @NonNull
  public final AppCompatTextView text4;

  /**
   * Stores the given views as they are, with no lookup or checks, so callers that skip bind must
   * supply the matching views themselves.
   */
  public FrameAppCompatBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView icon1,
      @NonNull AppCompatImageView icon2, @NonNull AppCompatImageView icon3,
      @NonNull AppCompatTextView text1, @NonNull AppCompatTextView text2,
      @NonNull AppCompatTextView text3, @NonNull AppCompatTextView text4) {
    this.root = root;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrameAppCompatBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks to the shared error path with id still set to the view just tried. For
    // example, if only text3 is absent, icon1 to text2 are found and the exception names the text3
    // resource.
    missingId: {
      id = IdIds.icon1;
      AppCompatImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = IdIds.icon2;
      AppCompatImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = IdIds.icon3;
      AppCompatImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = IdIds.text1;
      AppCompatTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = IdIds.text2;
      AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = IdIds.text3;
      AppCompatTextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = IdIds.text4;
      AppCompatTextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast fails with ClassCastException if
      // the root is not a FrameLayout.
      return new FrameAppCompatBinding((FrameLayout) rootView, icon1, icon2, icon3, text1, text2,
          text3, text4);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
