/*
 * Holds typed references to the views of the detail_toolbar layout. Either inflate method builds
 * the tree and passes its root to bind. bind finds eight required children by id in a fixed order
 * and builds the holder only when all are present; otherwise it throws a NullPointerException
 * naming the first id it did not find. Fields are final, so a holder's references never change
 * after construction.
 */
package app.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout leftPanel;

  /**
   * Bound from res.ResIds.contentLayout.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout emptyState;

  /**
   * Bound from res.ResIds.subtitleText; the view with that id must be an AppCompatTextView or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View divider;

  public DetailToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout leftPanel, @NonNull LinearLayout content, @NonNull TextView title,
      @NonNull RecyclerView list, @NonNull FrameLayout emptyState,
      @NonNull AppCompatTextView subtitle, @NonNull Toolbar toolbar, @NonNull View divider) {
    this.rootView = rootView;
    this.leftPanel = leftPanel;
    this.content = content;
    this.title = title;
    this.list = list;
    this.emptyState = emptyState;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout params for the root; attachToRoot is
    // false and the addView below does the attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(res.ResLayout.detail_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = res.ResIds.leftPanel;
      // findChildViewById searches the children of rootView, not rootView itself; null means no
      // descendant has this id.
      FrameLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = res.ResIds.contentLayout;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      id = res.ResIds.emptyState;
      FrameLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = res.ResIds.subtitleText;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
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

      // Needs the root to be a ConstraintLayout; any other root throws ClassCastException here,
      // after every lookup has already passed.
      return new DetailToolbarBinding((ConstraintLayout) rootView, leftPanel, content, title, list,
          emptyState, subtitle, toolbar, divider);
    }
    // Reached only through a break: if leftPanel and content are found but title is not, id still
    // equals res.ResIds.title and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
