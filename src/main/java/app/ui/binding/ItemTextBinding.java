/*
 * Binds a text item layout whose root is a ConstraintLayout holding a frame, a LinearLayout
 * content area and a title text view. inflate creates the layout, optionally adds it to a parent,
 * and delegates to bind. bind requires all three children and fails on the first one it does not
 * find.
 */
package app.ui.binding;

import app.dialog.MenuIds;
import app.dialog.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleText;

  public ItemTextBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frame,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatTextView titleText) {
    this.root = root;
    this.frame = frame;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The layout is always inflated unattached and added afterwards. When attachToParent is true,
   * parent must not be null.
   */
  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(MenuIds.itemText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up itemFrame, itemContentLayout and itemTitleText in that order. If, say, both
   * itemContentLayout and itemTitleText are missing, only itemContentLayout is named in the
   * exception.
   */
  @NonNull
  public static ItemTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = ViewIds.itemFrame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ViewIds.itemContentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.itemTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind also throws ClassCastException when given a root
      // of another type.
      return new ItemTextBinding((ConstraintLayout) rootView, frame, contentLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
