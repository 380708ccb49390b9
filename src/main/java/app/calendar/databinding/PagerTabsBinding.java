/*
 * Holds typed references to the fifteen required views of the pager_tabs layout: an overlay, a
 * fragment container, header texts and a separator, two side panels, five numbered labels, a
 * ViewPager2 and a footer. inflate builds the tree, and bind resolves each child by id in field
 * order, building the holder only after all succeed. The first missing id aborts bind with a
 * NullPointerException carrying that id's resource name, so later views are not searched.
 */
package app.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerTabsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Any view type is accepted for the overlay, since it is held only as View.
   */
  @NonNull
  public final View overlay;

  /**
   * The binding only keeps this reference; it performs no fragment transactions itself.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView caption;

  /**
   * Bound from res.ResIds.leftContainer; rightPanel likewise comes from res.ResIds.rightContainer.
   */
  @NonNull
  public final FrameLayout leftPanel;

  @NonNull
  public final FrameLayout rightPanel;

  /**
   * label1 to label5 are separate fields bound to separate ids, so each one must exist on its own;
   * nothing loops over them.
   */
  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  /**
   * The view with res.ResIds.pager must be a ViewPager2, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView footer;

  public PagerTabsBinding(@NonNull ConstraintLayout rootView, @NonNull View overlay,
      @NonNull FragmentContainerView fragmentContainer, @NonNull TextView headerTitle,
      @NonNull View separator, @NonNull TextView subtitle, @NonNull TextView caption,
      @NonNull FrameLayout leftPanel, @NonNull FrameLayout rightPanel, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label4,
      @NonNull TextView label5, @NonNull ViewPager2 pager, @NonNull TextView footer) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.fragmentContainer = fragmentContainer;
    this.headerTitle = headerTitle;
    this.separator = separator;
    this.subtitle = subtitle;
    this.caption = caption;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.pager = pager;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent
    // without adding it; the addView below is the only attach, and it needs a non-null parent.
    View root = inflater.inflate(res.ResLayout.pager_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerTabsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so the error path reports the lookup that failed; e.g.
    // with label1 and label2 present and label3 absent, bind breaks at the label3 check and the
    // message names that resource.
    missingId: {
      id = res.ResIds.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = res.ResIds.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = res.ResIds.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = res.ResIds.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = res.ResIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = res.ResIds.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = res.ResIds.leftContainer;
      FrameLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = res.ResIds.rightContainer;
      FrameLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = res.ResIds.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = res.ResIds.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = res.ResIds.label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = res.ResIds.label4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = res.ResIds.label5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = res.ResIds.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = res.ResIds.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; many parameters share the
      // TextView type, so swapping two would still compile.
      return new PagerTabsBinding((ConstraintLayout) rootView, overlay, fragmentContainer,
          headerTitle, separator, subtitle, caption, leftPanel, rightPanel, label1, label2, label3,
          label4, label5, pager, footer);
    }
    // Reached only by a break; the successful path returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
