/*
 * Gives typed access to the toolbar_list layout: a container, a title, a list, a toolbar and its
 * divider. The one-argument inflate delegates with a null parent and no attaching, while the
 * three-argument form inflates and optionally attaches. Both end in bind, which resolves the five
 * ids in order and builds the holder only when all are found.
 */
package app.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from res.ResIds.container, which in this layout must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound from res.ResIds.toolbarDivider.
   */
  @NonNull
  public final View divider;

  public ToolbarListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView title, @NonNull RecyclerView list, @NonNull Toolbar toolbar,
      @NonNull View divider) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
    this.list = list;
    this.toolbar = toolbar;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching happens once, below; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(res.ResLayout.toolbar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the only way to reach the error path: each null result breaks out with
    // id still set, e.g. to the toolbar id when container, title and list were found.
    missingId: {
      id = res.ResIds.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = res.ResIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = res.ResIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = res.ResIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = res.ResIds.toolbarDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new ToolbarListBinding((ConstraintLayout) rootView, container, title, list, toolbar,
          divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
