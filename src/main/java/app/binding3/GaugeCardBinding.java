/*
 * Binds a FrameLayout card layout to typed fields, so callers reach its views without repeated
 * lookups. inflate builds the MenuIds.gaugeCard layout and hands the root to bind; callers with an
 * already inflated root can pass it straight to bind. bind looks up each child in a fixed order,
 * stops at the first miss and throws with that id's resource name. It builds the binding only once
 * every view has been found. Every field is final and is set once by the constructor.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.IdIds;
import app.res2.MenuIds;

import jp.cyrinix.code.R;

import jp.cyrinix.code.view.home.shard.GaugeView;

/**
 * Holds the FrameLayout root of MenuIds.gaugeCard plus thirty-five child views. All of them are
 * required, and any one missing makes bind throw.
 */
public final class GaugeCardBinding implements ViewBinding {
  /**
   * The layout root, also returned by getRoot. bind fills it by casting the view it was given, so
   * that view must be a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView valueText;

  /**
   * gaugeFrame, gaugeLabel and gauge are each found by their own id from the root, not through one
   * another.
   */
  @NonNull
  public final FrameLayout gaugeFrame;

  @NonNull
  public final AppCompatTextView gaugeLabel;

  /**
   * The gauge view type from jp.cyrinix.code.view.home.shard, filled from IdIds.gauge.
   */
  @NonNull
  public final GaugeView gauge;

  @NonNull
  public final Space gaugeSpacer;

  @NonNull
  public final AppCompatTextView detailText1;

  @NonNull
  public final AppCompatTextView detailText2;

  @NonNull
  public final AppCompatTextView detailText3;

  @NonNull
  public final AppCompatTextView detailText4;

  @NonNull
  public final AppCompatTextView detailText5;

  /**
   * Filled from IdIds.gaugeFooterSpacer rather than an id named footerSpacer. Field names and id
   * names also differ for footerFrame and divider.
   */
  @NonNull
  public final Space footerSpacer;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final FrameLayout panelFrame;

  /**
   * Filled from IdIds.gaugeDivider. bottomDivider below is a separate view with its own id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final FrameLayout trailingFrame;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatImageView scrollIcon;

  @NonNull
  public final AppCompatTextView scrollText;

  @NonNull
  public final Space trailingSpacer;

  @NonNull
  public final View bottomDivider;

  // The shard result's rows (ShardResultView)
  @NonNull
  public final AppCompatTextView remainingNumberPrefix;

  /**
   * The prefix, number and suffix are three separate text views, each found and required on its
   * own.
   */
  @NonNull
  public final AppCompatTextView remainingNumber;

  @NonNull
  public final AppCompatTextView remainingNumberSuffix;

  /**
   * The retry, end and completed buttons are separate AppCompatButton fields, each with its own
   * R.id lookup.
   */
  @NonNull
  public final AppCompatButton shardResultRetryButton;

  @NonNull
  public final AppCompatButton shardResultEndButton;

  @NonNull
  public final AppCompatTextView shardResultCompletedMessage;

  @NonNull
  public final AppCompatButton shardResultCompletedButton;

  @NonNull
  public final AppCompatImageView acquirePointImage;

  @NonNull
  public final AppCompatTextView acquirePointText;

  /**
   * A FrameLayout container that bind requires like every other view.
   */
  @NonNull
  public final FrameLayout shardResultMrec;

  /**
   * Stores each argument in the field of the same name and does no null checks of its own. Only
   * bind guarantees that each view exists, so anyone calling this constructor directly must pass
   * real views.
   */
  public GaugeCardBinding(@NonNull FrameLayout rootLayout, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView valueText, @NonNull FrameLayout gaugeFrame,
      @NonNull AppCompatTextView gaugeLabel, @NonNull GaugeView gauge, @NonNull Space gaugeSpacer,
      @NonNull AppCompatTextView detailText1, @NonNull AppCompatTextView detailText2,
      @NonNull AppCompatTextView detailText3, @NonNull AppCompatTextView detailText4,
      @NonNull AppCompatTextView detailText5, @NonNull Space footerSpacer,
      @NonNull FrameLayout footerFrame, @NonNull AppCompatTextView footerText,
      @NonNull FrameLayout panelFrame, @NonNull View divider, @NonNull FrameLayout bottomFrame,
      @NonNull FrameLayout trailingFrame, @NonNull ScrollView scrollView,
      @NonNull AppCompatImageView scrollIcon, @NonNull AppCompatTextView scrollText,
      @NonNull Space trailingSpacer, @NonNull View bottomDivider,
      @NonNull AppCompatTextView remainingNumberPrefix, @NonNull AppCompatTextView remainingNumber, @NonNull AppCompatTextView remainingNumberSuffix, @NonNull AppCompatButton shardResultRetryButton, @NonNull AppCompatButton shardResultEndButton, @NonNull AppCompatTextView shardResultCompletedMessage, @NonNull AppCompatButton shardResultCompletedButton, @NonNull AppCompatImageView acquirePointImage, @NonNull AppCompatTextView acquirePointText, @NonNull FrameLayout shardResultMrec) {
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.gaugeFrame = gaugeFrame;
    this.gaugeLabel = gaugeLabel;
    this.gauge = gauge;
    this.gaugeSpacer = gaugeSpacer;
    this.detailText1 = detailText1;
    this.detailText2 = detailText2;
    this.detailText3 = detailText3;
    this.detailText4 = detailText4;
    this.detailText5 = detailText5;
    this.footerSpacer = footerSpacer;
    this.footerFrame = footerFrame;
    this.footerText = footerText;
    this.panelFrame = panelFrame;
    this.divider = divider;
    this.bottomFrame = bottomFrame;
    this.trailingFrame = trailingFrame;
    this.scrollView = scrollView;
    this.scrollIcon = scrollIcon;
    this.scrollText = scrollText;
    this.trailingSpacer = trailingSpacer;
    this.bottomDivider = bottomDivider;
    this.remainingNumberPrefix = remainingNumberPrefix;
    this.remainingNumber = remainingNumber;
    this.remainingNumberSuffix = remainingNumberSuffix;
    this.shardResultRetryButton = shardResultRetryButton;
    this.shardResultEndButton = shardResultEndButton;
    this.shardResultCompletedMessage = shardResultCompletedMessage;
    this.shardResultCompletedButton = shardResultCompletedButton;
    this.acquirePointImage = acquirePointImage;
    this.acquirePointText = acquirePointText;
    this.shardResultMrec = shardResultMrec;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GaugeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false lets the inflater build layout params from
    // parent without adding the view. The view is added afterwards only when attachToParent is
    // true.
    View root = inflater.inflate(MenuIds.gaugeCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws after the root may already have been
    // added to parent.
    return bind(root);
  }

  /**
   * Each lookup writes its id into id before searching, so a null result breaks out with that id
   * still set. For example, if icon and titleText are found but subtitleText is not, id holds
   * IdIds.subtitleText, the message names that resource, and the remaining thirty-two lookups
   * never run.
   */
  @NonNull
  public static GaugeCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The labeled block replaces nested ifs. Every miss jumps to the single throw after it, and
    // the return inside is the only way out on success.
    missingId: {
      id = IdIds.icon;
      // findChildViewById searches below rootView and returns the match typed as the local's
      // declared class.
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = IdIds.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdIds.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = IdIds.valueText;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = IdIds.gaugeFrame;
      FrameLayout gaugeFrame = ViewBindings.findChildViewById(rootView, id);
      if (gaugeFrame == null) {
        break missingId;
      }

      id = IdIds.gaugeLabel;
      AppCompatTextView gaugeLabel = ViewBindings.findChildViewById(rootView, id);
      if (gaugeLabel == null) {
        break missingId;
      }

      id = IdIds.gauge;
      // Assigning to a GaugeView casts the found view, so a view of another class with this id
      // throws ClassCastException instead of breaking out.
      GaugeView gauge = ViewBindings.findChildViewById(rootView, id);
      if (gauge == null) {
        break missingId;
      }

      id = IdIds.gaugeSpacer;
      Space gaugeSpacer = ViewBindings.findChildViewById(rootView, id);
      if (gaugeSpacer == null) {
        break missingId;
      }

      id = IdIds.detailText1;
      AppCompatTextView detailText1 = ViewBindings.findChildViewById(rootView, id);
      if (detailText1 == null) {
        break missingId;
      }

      id = IdIds.detailText2;
      AppCompatTextView detailText2 = ViewBindings.findChildViewById(rootView, id);
      if (detailText2 == null) {
        break missingId;
      }

      id = IdIds.detailText3;
      AppCompatTextView detailText3 = ViewBindings.findChildViewById(rootView, id);
      if (detailText3 == null) {
        break missingId;
      }

      id = IdIds.detailText4;
      AppCompatTextView detailText4 = ViewBindings.findChildViewById(rootView, id);
      if (detailText4 == null) {
        break missingId;
      }

      id = IdIds.detailText5;
      AppCompatTextView detailText5 = ViewBindings.findChildViewById(rootView, id);
      if (detailText5 == null) {
        break missingId;
      }

      // The id is IdIds.gaugeFooterSpacer while the local and the field are footerSpacer, so
      // renaming either side means checking the other.
      id = IdIds.gaugeFooterSpacer;
      Space footerSpacer = ViewBindings.findChildViewById(rootView, id);
      if (footerSpacer == null) {
        break missingId;
      }

      id = IdIds.gaugeFooterFrame;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = IdIds.footerText;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = IdIds.panelFrame;
      FrameLayout panelFrame = ViewBindings.findChildViewById(rootView, id);
      if (panelFrame == null) {
        break missingId;
      }

      // IdIds.gaugeDivider feeds the local and the field named divider.
      id = IdIds.gaugeDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = IdIds.bottomFrame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = IdIds.trailingFrame;
      FrameLayout trailingFrame = ViewBindings.findChildViewById(rootView, id);
      if (trailingFrame == null) {
        break missingId;
      }

      id = IdIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = IdIds.scrollIcon;
      AppCompatImageView scrollIcon = ViewBindings.findChildViewById(rootView, id);
      if (scrollIcon == null) {
        break missingId;
      }

      id = IdIds.scrollText;
      AppCompatTextView scrollText = ViewBindings.findChildViewById(rootView, id);
      if (scrollText == null) {
        break missingId;
      }

      id = IdIds.trailingSpacer;
      Space trailingSpacer = ViewBindings.findChildViewById(rootView, id);
      if (trailingSpacer == null) {
        break missingId;
      }

      id = IdIds.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // From here on the ids come from jp.cyrinix.code.R rather than IdIds, so these ten views
      // must exist in the layout under those R.id names.
      id = R.id.remaining_number_prefix;
      AppCompatTextView remainingNumberPrefix = ViewBindings.findChildViewById(rootView, id);
      if (remainingNumberPrefix == null) {
        break missingId;
      }

      id = R.id.remaining_number;
      AppCompatTextView remainingNumber = ViewBindings.findChildViewById(rootView, id);
      if (remainingNumber == null) {
        break missingId;
      }

      id = R.id.remaining_number_suffix;
      AppCompatTextView remainingNumberSuffix = ViewBindings.findChildViewById(rootView, id);
      if (remainingNumberSuffix == null) {
        break missingId;
      }

      id = R.id.shard_result_retry_button;
      AppCompatButton shardResultRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (shardResultRetryButton == null) {
        break missingId;
      }

      id = R.id.shard_result_end_button;
      AppCompatButton shardResultEndButton = ViewBindings.findChildViewById(rootView, id);
      if (shardResultEndButton == null) {
        break missingId;
      }

      id = R.id.shard_result_completed_message;
      AppCompatTextView shardResultCompletedMessage = ViewBindings.findChildViewById(rootView, id);
      if (shardResultCompletedMessage == null) {
        break missingId;
      }

      id = R.id.shard_result_completed_button;
      AppCompatButton shardResultCompletedButton = ViewBindings.findChildViewById(rootView, id);
      if (shardResultCompletedButton == null) {
        break missingId;
      }

      id = R.id.acquire_point_image;
      AppCompatImageView acquirePointImage = ViewBindings.findChildViewById(rootView, id);
      if (acquirePointImage == null) {
        break missingId;
      }

      id = R.id.acquire_point_text;
      AppCompatTextView acquirePointText = ViewBindings.findChildViewById(rootView, id);
      if (acquirePointText == null) {
        break missingId;
      }

      // This is the last lookup; if it succeeds, all thirty-five views have been found.
      id = R.id.shard_result_mrec;
      FrameLayout shardResultMrec = ViewBindings.findChildViewById(rootView, id);
      if (shardResultMrec == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only after every child has been found, so a root of
      // another type fails with ClassCastException rather than with the missing-view message.
      return new GaugeCardBinding((FrameLayout) rootView, icon, titleText, subtitleText, valueText,
          gaugeFrame, gaugeLabel, gauge, gaugeSpacer, detailText1, detailText2, detailText3,
          detailText4, detailText5, footerSpacer, footerFrame, footerText, panelFrame, divider,
          bottomFrame, trailingFrame, scrollView, scrollIcon, scrollText, trailingSpacer,
          bottomDivider, remainingNumberPrefix, remainingNumber, remainingNumberSuffix, shardResultRetryButton, shardResultEndButton, shardResultCompletedMessage, shardResultCompletedButton, acquirePointImage, acquirePointText, shardResultMrec);
    }
    // Reached only through a break. getResourceName turns the saved numeric id into its resource
    // name, so the NullPointerException message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
