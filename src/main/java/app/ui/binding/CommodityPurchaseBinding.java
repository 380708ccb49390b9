/*
 * Binds the commodity purchase layout, a ConstraintLayout holding eighteen frames, nine image
 * views, a guideline, four CircleView instances and two text views, to public final fields.
 * inflate creates the layout, optionally adds it to a parent, and hands the root to bind. bind
 * resolves all thirty-four children by id in one fixed order and passes them positionally to the
 * constructor. If any child is absent, the first one not found stops the sequence and is reported
 * by resource name in a NullPointerException, so no half-filled binding is ever built.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.cyrinix.code.view.purchase.CircleView;

public final class CommodityPurchaseBinding implements ViewBinding {
  /**
   * The inflated root itself, returned by getRoot; it is never looked up by id, only cast from the
   * view given to bind.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * frame1 to frame3 are the first three lookups in bind, so a missing one is reported ahead of
   * any other missing view.
   */
  @NonNull
  public final FrameLayout frame1;

  @NonNull
  public final FrameLayout frame2;

  @NonNull
  public final FrameLayout frame3;

  /**
   * Resolved right after frame3 and before guideline. The view found at purchaseIcon must be an
   * AppCompatImageView or a subclass for the assignment in bind to hold.
   */
  @NonNull
  public final AppCompatImageView icon;

  /**
   * A ConstraintLayout Guideline, held like the other views and required by bind just as they are.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * frame4 through frame16 are thirteen FrameLayouts bound from purchaseFrame4 to purchaseFrame16
   * in numeric order.
   */
  @NonNull
  public final FrameLayout frame4;

  @NonNull
  public final FrameLayout frame5;

  @NonNull
  public final FrameLayout frame6;

  @NonNull
  public final FrameLayout frame7;

  @NonNull
  public final FrameLayout frame8;

  @NonNull
  public final FrameLayout frame9;

  @NonNull
  public final FrameLayout frame10;

  @NonNull
  public final FrameLayout frame11;

  @NonNull
  public final FrameLayout frame12;

  @NonNull
  public final FrameLayout frame13;

  @NonNull
  public final FrameLayout frame14;

  @NonNull
  public final FrameLayout frame15;

  @NonNull
  public final FrameLayout frame16;

  /**
   * image1 through image8 are eight AppCompatImageView references resolved one after another,
   * right after frame16.
   */
  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final AppCompatImageView image2;

  @NonNull
  public final AppCompatImageView image3;

  @NonNull
  public final AppCompatImageView image4;

  @NonNull
  public final AppCompatImageView image5;

  @NonNull
  public final AppCompatImageView image6;

  @NonNull
  public final AppCompatImageView image7;

  @NonNull
  public final AppCompatImageView image8;

  /**
   * Looked up between image8 and the four circles.
   */
  @NonNull
  public final FrameLayout frame17;

  /**
   * circle1 to circle4 use the imported CircleView type, and bind requires each of the four.
   */
  @NonNull
  public final CircleView circle1;

  @NonNull
  public final CircleView circle2;

  @NonNull
  public final CircleView circle3;

  @NonNull
  public final CircleView circle4;

  @NonNull
  public final FrameLayout frame18;

  /**
   * text1 and text2 are the last two lookups, so they are reached only when every earlier view
   * exists.
   */
  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatTextView text2;

  /**
   * Stores the 35 references exactly as given. Parameters are positional, so the argument order in
   * bind must match this signature. Swapping two views of the same type, such as frame4 and
   * frame5, would still compile but bind the wrong views.
   */
  public CommodityPurchaseBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frame1,
      @NonNull FrameLayout frame2, @NonNull FrameLayout frame3, @NonNull AppCompatImageView icon,
      @NonNull Guideline guideline, @NonNull FrameLayout frame4, @NonNull FrameLayout frame5,
      @NonNull FrameLayout frame6, @NonNull FrameLayout frame7, @NonNull FrameLayout frame8,
      @NonNull FrameLayout frame9, @NonNull FrameLayout frame10, @NonNull FrameLayout frame11,
      @NonNull FrameLayout frame12, @NonNull FrameLayout frame13, @NonNull FrameLayout frame14,
      @NonNull FrameLayout frame15, @NonNull FrameLayout frame16, @NonNull AppCompatImageView image1,
      @NonNull AppCompatImageView image2, @NonNull AppCompatImageView image3,
      @NonNull AppCompatImageView image4, @NonNull AppCompatImageView image5,
      @NonNull AppCompatImageView image6, @NonNull AppCompatImageView image7,
      @NonNull AppCompatImageView image8, @NonNull FrameLayout frame17,
      @NonNull CircleView circle1, @NonNull CircleView circle2, @NonNull CircleView circle3,
      @NonNull CircleView circle4, @NonNull FrameLayout frame18, @NonNull AppCompatTextView text1,
      @NonNull AppCompatTextView text2) {
    this.root = root;
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.frame3 = frame3;
    this.icon = icon;
    this.guideline = guideline;
    this.frame4 = frame4;
    this.frame5 = frame5;
    this.frame6 = frame6;
    this.frame7 = frame7;
    this.frame8 = frame8;
    this.frame9 = frame9;
    this.frame10 = frame10;
    this.frame11 = frame11;
    this.frame12 = frame12;
    this.frame13 = frame13;
    this.frame14 = frame14;
    this.frame15 = frame15;
    this.frame16 = frame16;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.image8 = image8;
    this.frame17 = frame17;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.circle3 = circle3;
    this.circle4 = circle4;
    this.frame18 = frame18;
    this.text1 = text1;
    this.text2 = text2;
  }

  /**
   * Satisfies ViewBinding by returning the stored ConstraintLayout, the same object that bind
   * received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates the purchase layout without attaching it, then adds the root to parent only when
   * attachToParent is true. In that case parent must be non-null, since addView is called on it
   * directly. The result comes from bind, so a layout lacking any required id throws there.
   */
  @NonNull
  public static CommodityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while a non-null parent still
    // supplies layout parameters for it.
    View root = inflater.inflate(MenuIds.commodityPurchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks thirty-four child ids in a fixed order: frame1 to frame3, icon, guideline, frame4 to
   * frame16, image1 to image8, frame17, circle1 to circle4, frame18, text1, text2. For example, if
   * both purchaseImage3 and purchaseCircle2 were absent, the checks stop at purchaseImage3, and
   * only that name appears in the message.
   */
  @NonNull
  public static CommodityPurchaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, at any break, it names exactly the view that
      // was not found.
      id = ViewIds.purchaseFrame1;
      FrameLayout frame1 = ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = ViewIds.purchaseFrame2;
      FrameLayout frame2 = ViewBindings.findChildViewById(rootView, id);
      if (frame2 == null) {
        break missingId;
      }

      id = ViewIds.purchaseFrame3;
      FrameLayout frame3 = ViewBindings.findChildViewById(rootView, id);
      if (frame3 == null) {
        break missingId;
      }

      id = ViewIds.purchaseIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.purchaseGuideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.purchaseFrame4;
      FrameLayout frame4 = ViewBindings.findChildViewById(rootView, id);
      if (frame4 == null) {
        break missingId;
      }

      id = ViewIds.purchaseFrame5;
      FrameLayout frame5 = ViewBindings.findChildViewById(rootView, id);
      if (frame5 == null) {
        break missingId;
      }

      id = ViewIds.purchaseFrame6;
      FrameLayout frame6 = ViewBindings.findChildViewById(rootView, id);
      if (frame6 == null) {
        break missingId;
      }

      id = ViewIds.purchaseFrame7;
      FrameLayout frame7 = ViewBindings.findChildViewById(rootView, id);
      if (frame7 == null) {
        break missingId;
      }

      id = ViewIds.purchaseFrame8;
      FrameLayout frame8 = ViewBindings.findChildViewById(rootView, id);
      if (frame8 == null) {
        break missingId;
      }

      id = ViewIds.purchaseFrame9;
      FrameLayout frame9 = ViewBindings.findChildViewById(rootView, id);
      if (frame9 == null) {
        break missingId;
      }

      id = ViewIds.purchaseFrame10;
      FrameLayout frame10 = ViewBindings.findChildViewById(rootView, id);
      if (frame10 == null) {
        break missingId;
      }

      id = ViewIds.purchaseFrame11;
      FrameLayout frame11 = ViewBindings.findChildViewById(rootView, id);
      if (frame11 == null) {
        break missingId;
      }

      id = ViewIds.purchaseFrame12;
      FrameLayout frame12 = ViewBindings.findChildViewById(rootView, id);
      if (frame12 == null) {
        break missingId;
      }

      id = ViewIds.purchaseFrame13;
      FrameLayout frame13 = ViewBindings.findChildViewById(rootView, id);
      if (frame13 == null) {
        break missingId;
      }

      id = ViewIds.purchaseFrame14;
      FrameLayout frame14 = ViewBindings.findChildViewById(rootView, id);
      if (frame14 == null) {
        break missingId;
      }

      id = ViewIds.purchaseFrame15;
      FrameLayout frame15 = ViewBindings.findChildViewById(rootView, id);
      if (frame15 == null) {
        break missingId;
      }

      id = ViewIds.purchaseFrame16;
      FrameLayout frame16 = ViewBindings.findChildViewById(rootView, id);
      if (frame16 == null) {
        break missingId;
      }

      id = ViewIds.purchaseImage1;
      AppCompatImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = ViewIds.purchaseImage2;
      AppCompatImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = ViewIds.purchaseImage3;
      AppCompatImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = ViewIds.purchaseImage4;
      AppCompatImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = ViewIds.purchaseImage5;
      AppCompatImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = ViewIds.purchaseImage6;
      AppCompatImageView image6 = ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = ViewIds.purchaseImage7;
      AppCompatImageView image7 = ViewBindings.findChildViewById(rootView, id);
      if (image7 == null) {
        break missingId;
      }

      id = ViewIds.purchaseImage8;
      AppCompatImageView image8 = ViewBindings.findChildViewById(rootView, id);
      if (image8 == null) {
        break missingId;
      }

      id = ViewIds.purchaseFrame17;
      FrameLayout frame17 = ViewBindings.findChildViewById(rootView, id);
      if (frame17 == null) {
        break missingId;
      }

      id = ViewIds.purchaseCircle1;
      CircleView circle1 = ViewBindings.findChildViewById(rootView, id);
      if (circle1 == null) {
        break missingId;
      }

      id = ViewIds.purchaseCircle2;
      CircleView circle2 = ViewBindings.findChildViewById(rootView, id);
      if (circle2 == null) {
        break missingId;
      }

      id = ViewIds.purchaseCircle3;
      CircleView circle3 = ViewBindings.findChildViewById(rootView, id);
      if (circle3 == null) {
        break missingId;
      }

      id = ViewIds.purchaseCircle4;
      CircleView circle4 = ViewBindings.findChildViewById(rootView, id);
      if (circle4 == null) {
        break missingId;
      }

      id = ViewIds.purchaseFrame18;
      FrameLayout frame18 = ViewBindings.findChildViewById(rootView, id);
      if (frame18 == null) {
        break missingId;
      }

      id = ViewIds.purchaseText1;
      AppCompatTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = ViewIds.purchaseText2;
      AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // Reached only after all thirty-four lookups succeed. The cast assumes the root passed in is
      // a ConstraintLayout and throws ClassCastException otherwise.
      return new CommodityPurchaseBinding((ConstraintLayout) rootView, frame1, frame2, frame3, icon,
          guideline, frame4, frame5, frame6, frame7, frame8, frame9, frame10, frame11, frame12,
          frame13, frame14, frame15, frame16, image1, image2, image3, image4, image5, image6,
          image7, image8, frame17, circle1, circle2, circle3, circle4, frame18, text1, text2);
    }
    // Turns the numeric id left by the break into its resource name through the root's Resources.
    // An id unknown to those Resources would make getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals a missing required view, with the resource name appended to a
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
