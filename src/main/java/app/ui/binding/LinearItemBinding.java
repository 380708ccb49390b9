/*
 * Binds a row whose root is a LinearLayoutCompat containing three frames and a title text view.
 * inflate adds the inflated root to a parent only on request and then calls bind. bind resolves
 * the four children in order and throws on the first missing one.
 */
package app.ui.binding;

import app.dialog.MenuIds;
import app.dialog.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  /**
   * frame1 is bound through ViewIds.itemFrame, the same id ItemTextBinding uses for its frame,
   * while frame2 and frame3 have ids of their own.
   */
  @NonNull
  public final FrameLayout frame1;

  @NonNull
  public final FrameLayout frame2;

  @NonNull
  public final FrameLayout frame3;

  @NonNull
  public final AppCompatTextView titleText;

  public LinearItemBinding(@NonNull LinearLayoutCompat root, @NonNull FrameLayout frame1,
      @NonNull FrameLayout frame2, @NonNull FrameLayout frame3,
      @NonNull AppCompatTextView titleText) {
    this.root = root;
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.frame3 = frame3;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  /**
   * With attachToParent true, parent is used directly and must be non-null.
   */
  @NonNull
  public static LinearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(MenuIds.linearItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = ViewIds.itemFrame;
      FrameLayout frame1 = ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = ViewIds.linearItemFrame2;
      FrameLayout frame2 = ViewBindings.findChildViewById(rootView, id);
      if (frame2 == null) {
        break missingId;
      }

      id = ViewIds.linearItemFrame3;
      FrameLayout frame3 = ViewBindings.findChildViewById(rootView, id);
      if (frame3 == null) {
        break missingId;
      }

      // titleText is looked up with ViewIds.itemTitleText, the same id ItemTextBinding uses for
      // its title.
      id = ViewIds.itemTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Unlike the other bindings here, the root is cast to LinearLayoutCompat, so bind rejects a
      // ConstraintLayout root with ClassCastException.
      return new LinearItemBinding((LinearLayoutCompat) rootView, frame1, frame2, frame3,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
