/*
 * Binds the frame_list layout. inflate builds the view tree, and bind looks up five required
 * children in order: header, container, list, toolbar and toolbarDivider. It builds the holder
 * only if all of them exist. The first failed lookup ends the search with a NullPointerException
 * naming that id.
 */
package app.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from res.ResIds.header.
   */
  @NonNull
  public final FrameLayout topPanel;

  /**
   * Filled from res.ResIds.container.
   */
  @NonNull
  public final FrameLayout bottomPanel;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Filled from res.ResIds.toolbarDivider.
   */
  @NonNull
  public final View divider;

  public FrameListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout topPanel,
      @NonNull FrameLayout bottomPanel, @NonNull RecyclerView list, @NonNull Toolbar toolbar,
      @NonNull View divider) {
    this.rootView = rootView;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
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
  public static FrameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is added at most once, by the addView below; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(res.ResLayout.frame_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameListBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id naming the missing view, e.g. the
    // toolbar id when header, container and list were found.
    missingId: {
      id = res.ResIds.header;
      FrameLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = res.ResIds.container;
      FrameLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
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

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FrameListBinding((ConstraintLayout) rootView, topPanel, bottomPanel, list, toolbar,
          divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
