/*
 * Binds the MenuIds.scrollPanel layout: a ConstraintLayout root whose twenty-one descendant views,
 * named in header, action, badge, content, list and footer groups, are exposed as final fields.
 * inflate creates the root against an optional parent and passes it to bind, which also accepts an
 * already inflated root. bind searches for each view in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. It builds the binding only when all the
 * views are present.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.IdIds;
import app.res2.MenuIds;

public final class ScrollPanelBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it was given, so that view must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View headerDivider;

  /**
   * A LinearLayoutCompat found by its own id. The action views below are looked up from the root,
   * not from inside this bar.
   */
  @NonNull
  public final LinearLayoutCompat actionBar;

  @NonNull
  public final Space actionSpacer;

  @NonNull
  public final FrameLayout actionFrame;

  @NonNull
  public final AppCompatTextView actionTitle;

  @NonNull
  public final AppCompatTextView actionSubtitle;

  @NonNull
  public final FrameLayout badgeFrame;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final AppCompatTextView badgeText;

  /**
   * Filled from IdIds.panelContentFrame, not from IdIds.contentFrame, which SingleFrameBinding
   * uses for its own frame.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppCompatTextView contentTitle;

  @NonNull
  public final AppCompatTextView contentBody;

  @NonNull
  public final View contentDivider;

  @NonNull
  public final FrameLayout listFrame;

  @NonNull
  public final ScrollView listScroll;

  @NonNull
  public final AppCompatImageView listIcon;

  /**
   * Filled from IdIds.panelFooterFrame, and footerSpacer below comes from IdIds.panelFooterSpacer.
   * These differ from the ids GaugeCardBinding uses for its footer views.
   */
  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final Space footerSpacer;

  @NonNull
  public final AppCompatImageView footerIcon;

  @NonNull
  public final AppCompatTextView footerTitle;

  @NonNull
  public final AppCompatTextView footerBody;

  /**
   * Assigns each argument to its matching field with no checks. Only bind establishes that every
   * view exists, so direct callers must pass real views.
   */
  public ScrollPanelBinding(@NonNull ConstraintLayout rootLayout, @NonNull View headerDivider,
      @NonNull LinearLayoutCompat actionBar, @NonNull Space actionSpacer,
      @NonNull FrameLayout actionFrame, @NonNull AppCompatTextView actionTitle,
      @NonNull AppCompatTextView actionSubtitle, @NonNull FrameLayout badgeFrame,
      @NonNull AppCompatImageView badgeIcon, @NonNull AppCompatTextView badgeText,
      @NonNull FrameLayout contentFrame, @NonNull AppCompatTextView contentTitle,
      @NonNull AppCompatTextView contentBody, @NonNull View contentDivider,
      @NonNull FrameLayout listFrame, @NonNull ScrollView listScroll,
      @NonNull AppCompatImageView listIcon, @NonNull FrameLayout footerFrame,
      @NonNull Space footerSpacer, @NonNull AppCompatImageView footerIcon,
      @NonNull AppCompatTextView footerTitle, @NonNull AppCompatTextView footerBody) {
    this.rootLayout = rootLayout;
    this.headerDivider = headerDivider;
    this.actionBar = actionBar;
    this.actionSpacer = actionSpacer;
    this.actionFrame = actionFrame;
    this.actionTitle = actionTitle;
    this.actionSubtitle = actionSubtitle;
    this.badgeFrame = badgeFrame;
    this.badgeIcon = badgeIcon;
    this.badgeText = badgeText;
    this.contentFrame = contentFrame;
    this.contentTitle = contentTitle;
    this.contentBody = contentBody;
    this.contentDivider = contentDivider;
    this.listFrame = listFrame;
    this.listScroll = listScroll;
    this.listIcon = listIcon;
    this.footerFrame = footerFrame;
    this.footerSpacer = footerSpacer;
    this.footerIcon = footerIcon;
    this.footerTitle = footerTitle;
    this.footerBody = footerBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ScrollPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater uses parent only for the root's layout params. The
    // root is added to parent afterwards when attachToParent is true, and it is bound either way.
    View root = inflater.inflate(MenuIds.scrollPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the twenty-one lookups in field order. id always holds the id of the lookup just made,
   * so a miss carries it to the throw. For example, if headerDivider through badgeText are found
   * but the content frame is not, the message names IdIds.panelContentFrame and the remaining
   * eleven lookups are skipped.
   */
  @NonNull
  public static ScrollPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = IdIds.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = IdIds.actionBar;
      // The declared type fixes the cast. A view with this id that is not a LinearLayoutCompat
      // throws ClassCastException rather than breaking out.
      LinearLayoutCompat actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = IdIds.actionSpacer;
      Space actionSpacer = ViewBindings.findChildViewById(rootView, id);
      if (actionSpacer == null) {
        break missingId;
      }

      id = IdIds.actionFrame;
      FrameLayout actionFrame = ViewBindings.findChildViewById(rootView, id);
      if (actionFrame == null) {
        break missingId;
      }

      id = IdIds.actionTitle;
      AppCompatTextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = IdIds.actionSubtitle;
      AppCompatTextView actionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (actionSubtitle == null) {
        break missingId;
      }

      id = IdIds.badgeFrame;
      FrameLayout badgeFrame = ViewBindings.findChildViewById(rootView, id);
      if (badgeFrame == null) {
        break missingId;
      }

      id = IdIds.badgeIcon;
      AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = IdIds.badgeText;
      AppCompatTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // Uses the panel-specific id for the contentFrame local.
      id = IdIds.panelContentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = IdIds.contentTitle;
      AppCompatTextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = IdIds.contentBody;
      AppCompatTextView contentBody = ViewBindings.findChildViewById(rootView, id);
      if (contentBody == null) {
        break missingId;
      }

      id = IdIds.contentDivider;
      View contentDivider = ViewBindings.findChildViewById(rootView, id);
      if (contentDivider == null) {
        break missingId;
      }

      id = IdIds.listFrame;
      FrameLayout listFrame = ViewBindings.findChildViewById(rootView, id);
      if (listFrame == null) {
        break missingId;
      }

      id = IdIds.listScroll;
      ScrollView listScroll = ViewBindings.findChildViewById(rootView, id);
      if (listScroll == null) {
        break missingId;
      }

      id = IdIds.listIcon;
      AppCompatImageView listIcon = ViewBindings.findChildViewById(rootView, id);
      if (listIcon == null) {
        break missingId;
      }

      // The footer frame and spacer use panel-prefixed ids, while footerIcon, footerTitle and
      // footerBody use plain ones.
      id = IdIds.panelFooterFrame;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = IdIds.panelFooterSpacer;
      Space footerSpacer = ViewBindings.findChildViewById(rootView, id);
      if (footerSpacer == null) {
        break missingId;
      }

      id = IdIds.footerIcon;
      AppCompatImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }

      id = IdIds.footerTitle;
      AppCompatTextView footerTitle = ViewBindings.findChildViewById(rootView, id);
      if (footerTitle == null) {
        break missingId;
      }

      id = IdIds.footerBody;
      AppCompatTextView footerBody = ViewBindings.findChildViewById(rootView, id);
      if (footerBody == null) {
        break missingId;
      }

      // The root is cast only after all children have been found, so a root that is not a
      // ConstraintLayout fails with ClassCastException, not with the missing-view message.
      return new ScrollPanelBinding((ConstraintLayout) rootView, headerDivider, actionBar,
          actionSpacer, actionFrame, actionTitle, actionSubtitle, badgeFrame, badgeIcon, badgeText,
          contentFrame, contentTitle, contentBody, contentDivider, listFrame, listScroll, listIcon,
          footerFrame, footerSpacer, footerIcon, footerTitle, footerBody);
    }
    // Reached only through a break. getResourceName converts the saved numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
