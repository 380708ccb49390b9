/*
 * Binds a detail panel layout made of a frame, an image, four text views and three views that may
 * be absent. inflate creates the layout, optionally attaches it to a parent, and hands the root to
 * bind. bind resolves the children by id and throws on the first missing required one. The three
 * nullable fields let callers work with a layout that lacks the scroll view or either spacing
 * view.
 */
package app.ui.binding;

import app.dialog.MenuIds;
import app.dialog.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatImageView image;

  /**
   * May be null: bind stores whatever the lookup returns without a check, so callers must test it
   * before use.
   */
  @Nullable
  public final ScrollView scrollView;

  /**
   * spaceTop and spaceBottom are optional in the same way, and each can be null independently of
   * the other.
   */
  @Nullable
  public final Space spaceTop;

  @Nullable
  public final Space spaceBottom;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView actionText;

  public DetailPanelBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frame,
      @NonNull AppCompatImageView image, @Nullable ScrollView scrollView,
      @Nullable Space spaceTop, @Nullable Space spaceBottom, @NonNull TextView titleText,
      @NonNull TextView priceText, @NonNull TextView descriptionText,
      @NonNull TextView actionText) {
    this.root = root;
    this.frame = frame;
    this.image = image;
    this.scrollView = scrollView;
    this.spaceTop = spaceTop;
    this.spaceBottom = spaceBottom;
    this.titleText = titleText;
    this.priceText = priceText;
    this.descriptionText = descriptionText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it directly after
   * inflation.
   */
  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(MenuIds.detailPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = ViewIds.detailFrame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ViewIds.detailImage;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The optional lookups below still overwrite id, but none of them breaks, so a later break
      // always reports the id of a required view.
      id = ViewIds.detailScrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);

      id = ViewIds.detailSpaceTop;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);

      id = ViewIds.detailSpaceBottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);

      // Required checks resume here, and titleText through actionText are all mandatory.
      id = ViewIds.detailTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.detailPriceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.detailDescriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.detailActionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The three optional references are passed through as found, null or not.
      return new DetailPanelBinding((ConstraintLayout) rootView, frame, image, scrollView,
          spaceTop, spaceBottom, titleText, priceText, descriptionText, actionText);
    }
    // Resolves the id of the first missing required view to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
