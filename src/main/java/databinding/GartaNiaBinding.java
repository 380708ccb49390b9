/*
 * Wraps one inflated instance of the gartaNia layout and exposes each of its required child views
 * as a typed final field. Both inflate overloads end in bind, which can also be called on a
 * hierarchy inflated elsewhere. bind looks up each view by id beneath the root in a fixed order,
 * stops at the first one that is absent and throws naming its resource, and otherwise passes every
 * reference to the constructor. The binding keeps only these references, so a newly inflated tree
 * needs a new binding.
 */
package databinding;

import res.LayoutIds;
import res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.cyrinix.code.view.purchase.OrangeBarcodeChanceLineView;
import jp.cyrinix.code.view.purchase.YellowBarcodeChanceLineView;

/**
 * Instances built through bind have every field non-null, since bind throws before construction if
 * any required view is missing.
 */
public final class GartaNiaBinding implements ViewBinding {
  /**
   * Outermost view of the layout and the value getRoot returns; bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView amountErrorImgv;

  @NonNull
  public final FrameLayout amountViewFl;

  @NonNull
  public final LinearLayout amountViewLl;

  @NonNull
  public final AppCompatTextView amountViewTv;

  @NonNull
  public final FrameLayout barcodeChanceFl;

  @NonNull
  public final LinearLayoutCompat barcodeChanceLl;

  @NonNull
  public final OrangeBarcodeChanceLineView barcodeChanceLv;

  @NonNull
  public final AppCompatTextView barcodeChanceTv;

  @NonNull
  public final LinearLayout calendarViewLl;

  @NonNull
  public final AppCompatTextView calendarViewTv;

  @NonNull
  public final AppCompatImageView calendarViewV3Imgv;

  @NonNull
  public final AppCompatTextView clearSelectedDateTv;

  @NonNull
  public final AppCompatTextView dateErrorTv;

  @NonNull
  public final AppCompatTextView hiraganaViewTv;

  @NonNull
  public final Space hiraganaViewTvBottomSpace;

  @NonNull
  public final FrameLayout initialFl;

  /**
   * A ConstraintLayout helper that references other views by id instead of holding them as
   * children; its visibility is applied to those views.
   */
  @NonNull
  public final Group initialGroup;

  @NonNull
  public final AppCompatTextView initialTitleTv;

  @NonNull
  public final AppCompatImageView launchCameraV3Imgv;

  @NonNull
  public final AppCompatTextView gartaNiaGuideTv;

  @NonNull
  public final AppCompatTextView receiptTitleTv;

  @NonNull
  public final Space receiptTitleTvBottomSpace;

  /**
   * Same object as rootView when built by bind, because the root is cast rather than looked up.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView shopNameErrorImgv;

  @NonNull
  public final AppCompatImageView toggleFlashLightImgv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAmountViewTvTitle;

  @NonNull
  public final AppCompatTextView yellowBarcodeErrorTv;

  @NonNull
  public final YellowBarcodeChanceLineView yellowBarcodeLv;

  public GartaNiaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView amountErrorImgv, @NonNull FrameLayout amountViewFl,
      @NonNull LinearLayout amountViewLl, @NonNull AppCompatTextView amountViewTv,
      @NonNull FrameLayout barcodeChanceFl, @NonNull LinearLayoutCompat barcodeChanceLl,
      @NonNull OrangeBarcodeChanceLineView barcodeChanceLv,
      @NonNull AppCompatTextView barcodeChanceTv, @NonNull LinearLayout calendarViewLl,
      @NonNull AppCompatTextView calendarViewTv, @NonNull AppCompatImageView calendarViewV3Imgv,
      @NonNull AppCompatTextView clearSelectedDateTv, @NonNull AppCompatTextView dateErrorTv,
      @NonNull AppCompatTextView hiraganaViewTv, @NonNull Space hiraganaViewTvBottomSpace,
      @NonNull FrameLayout initialFl, @NonNull Group initialGroup,
      @NonNull AppCompatTextView initialTitleTv, @NonNull AppCompatImageView launchCameraV3Imgv,
      @NonNull AppCompatTextView gartaNiaGuideTv,
      @NonNull AppCompatTextView receiptTitleTv, @NonNull Space receiptTitleTvBottomSpace,
      @NonNull ConstraintLayout root, @NonNull AppCompatImageView shopNameErrorImgv,
      @NonNull AppCompatImageView toggleFlashLightImgv, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvAmountViewTvTitle,
      @NonNull AppCompatTextView yellowBarcodeErrorTv,
      @NonNull YellowBarcodeChanceLineView yellowBarcodeLv) {
    this.rootView = rootView;
    this.amountErrorImgv = amountErrorImgv;
    this.amountViewFl = amountViewFl;
    this.amountViewLl = amountViewLl;
    this.amountViewTv = amountViewTv;
    this.barcodeChanceFl = barcodeChanceFl;
    this.barcodeChanceLl = barcodeChanceLl;
    this.barcodeChanceLv = barcodeChanceLv;
    this.barcodeChanceTv = barcodeChanceTv;
    this.calendarViewLl = calendarViewLl;
    this.calendarViewTv = calendarViewTv;
    this.calendarViewV3Imgv = calendarViewV3Imgv;
    this.clearSelectedDateTv = clearSelectedDateTv;
    this.dateErrorTv = dateErrorTv;
    this.hiraganaViewTv = hiraganaViewTv;
    this.hiraganaViewTvBottomSpace = hiraganaViewTvBottomSpace;
    this.initialFl = initialFl;
    this.initialGroup = initialGroup;
    this.initialTitleTv = initialTitleTv;
    this.launchCameraV3Imgv = launchCameraV3Imgv;
    this.gartaNiaGuideTv = gartaNiaGuideTv;
    this.receiptTitleTv = receiptTitleTv;
    this.receiptTitleTvBottomSpace = receiptTitleTvBottomSpace;
    this.root = root;
    this.shopNameErrorImgv = shopNameErrorImgv;
    this.toggleFlashLightImgv = toggleFlashLightImgv;
    this.toolbar = toolbar;
    this.tvAmountViewTvTitle = tvAmountViewTvTitle;
    this.yellowBarcodeErrorTv = yellowBarcodeErrorTv;
    this.yellowBarcodeLv = yellowBarcodeLv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Every looked-up view lies beneath this one.
    return rootView;
  }

  /**
   * Passes no parent, so the layout_ attributes on the layout's root element are not turned into
   * layout params and the view is not attached anywhere.
   */
  @NonNull
  public static GartaNiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GartaNiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching: given a parent, the inflater still
    // builds matching layout params for the root, and it returns the inflated root rather than the
    // parent, which is the view bind must receive.
    View root = inflater.inflate(LayoutIds.gartaNia, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the inflated view stays added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Accepts any already-inflated hierarchy; rootView must be a ConstraintLayout or the cast to it
   * throws ClassCastException, though a missing view found earlier is reported first.
   */
  @NonNull
  public static GartaNiaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported below.
    int id;
    // The only way out of this block other than the final return is a break, so the code after it
    // runs exactly when a lookup failed, with id still holding that lookup's id. When several
    // views are missing, only the first in this order is reported.
    missingId: {
      id = ViewIds.amountErrorImgv;
      // findChildViewById searches beneath rootView, not rootView itself, and returns null when
      // nothing has the id; its result is generic, so a view with this id but another class throws
      // ClassCastException on assignment instead of breaking out.
      AppCompatImageView amountErrorImgv = ViewBindings.findChildViewById(rootView, id);
      if (amountErrorImgv == null) {
        break missingId;
      }

      id = ViewIds.amountViewFl;
      FrameLayout amountViewFl = ViewBindings.findChildViewById(rootView, id);
      if (amountViewFl == null) {
        break missingId;
      }

      id = ViewIds.amountViewLl;
      LinearLayout amountViewLl = ViewBindings.findChildViewById(rootView, id);
      if (amountViewLl == null) {
        break missingId;
      }

      id = ViewIds.amountViewTv;
      AppCompatTextView amountViewTv = ViewBindings.findChildViewById(rootView, id);
      if (amountViewTv == null) {
        break missingId;
      }

      id = ViewIds.barcodeChanceFl;
      FrameLayout barcodeChanceFl = ViewBindings.findChildViewById(rootView, id);
      if (barcodeChanceFl == null) {
        break missingId;
      }

      id = ViewIds.barcodeChanceLl;
      LinearLayoutCompat barcodeChanceLl = ViewBindings.findChildViewById(rootView, id);
      if (barcodeChanceLl == null) {
        break missingId;
      }

      id = ViewIds.barcodeChanceLv;
      // Custom view types are found the same way; the view under this id must be an
      // OrangeBarcodeChanceLineView or a subclass of it.
      OrangeBarcodeChanceLineView barcodeChanceLv = ViewBindings.findChildViewById(rootView, id);
      if (barcodeChanceLv == null) {
        break missingId;
      }

      id = ViewIds.barcodeChanceTv;
      AppCompatTextView barcodeChanceTv = ViewBindings.findChildViewById(rootView, id);
      if (barcodeChanceTv == null) {
        break missingId;
      }

      id = ViewIds.calendarViewLl;
      LinearLayout calendarViewLl = ViewBindings.findChildViewById(rootView, id);
      if (calendarViewLl == null) {
        break missingId;
      }

      id = ViewIds.calendarViewTv;
      AppCompatTextView calendarViewTv = ViewBindings.findChildViewById(rootView, id);
      if (calendarViewTv == null) {
        break missingId;
      }

      id = ViewIds.calendarViewV3Imgv;
      AppCompatImageView calendarViewV3Imgv = ViewBindings.findChildViewById(rootView, id);
      if (calendarViewV3Imgv == null) {
        break missingId;
      }

      id = ViewIds.clearSelectedDateTv;
      AppCompatTextView clearSelectedDateTv = ViewBindings.findChildViewById(rootView, id);
      if (clearSelectedDateTv == null) {
        break missingId;
      }

      id = ViewIds.dateErrorTv;
      AppCompatTextView dateErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (dateErrorTv == null) {
        break missingId;
      }

      id = ViewIds.hiraganaViewTv;
      AppCompatTextView hiraganaViewTv = ViewBindings.findChildViewById(rootView, id);
      if (hiraganaViewTv == null) {
        break missingId;
      }

      id = ViewIds.hiraganaViewTvBottomSpace;
      Space hiraganaViewTvBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (hiraganaViewTvBottomSpace == null) {
        break missingId;
      }

      id = ViewIds.initialFl;
      FrameLayout initialFl = ViewBindings.findChildViewById(rootView, id);
      if (initialFl == null) {
        break missingId;
      }

      id = ViewIds.initialGroup;
      // A Group is itself a view in the hierarchy, so it is found and checked like the others.
      Group initialGroup = ViewBindings.findChildViewById(rootView, id);
      if (initialGroup == null) {
        break missingId;
      }

      id = ViewIds.initialTitleTv;
      AppCompatTextView initialTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (initialTitleTv == null) {
        break missingId;
      }

      id = ViewIds.launchCameraV3Imgv;
      AppCompatImageView launchCameraV3Imgv = ViewBindings.findChildViewById(rootView, id);
      if (launchCameraV3Imgv == null) {
        break missingId;
      }

      id = ViewIds.gartaNiaGuideTv;
      AppCompatTextView gartaNiaGuideTv = ViewBindings.findChildViewById(rootView, id);
      if (gartaNiaGuideTv == null) {
        break missingId;
      }

      id = ViewIds.receiptTitleTv;
      AppCompatTextView receiptTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (receiptTitleTv == null) {
        break missingId;
      }

      id = ViewIds.receiptTitleTvBottomSpace;
      Space receiptTitleTvBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (receiptTitleTvBottomSpace == null) {
        break missingId;
      }

      // The root needs no lookup or null check: it is rootView itself, cast here and again for the
      // constructor's first argument.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = ViewIds.shopNameErrorImgv;
      AppCompatImageView shopNameErrorImgv = ViewBindings.findChildViewById(rootView, id);
      if (shopNameErrorImgv == null) {
        break missingId;
      }

      id = ViewIds.toggleFlashLightImgv;
      AppCompatImageView toggleFlashLightImgv = ViewBindings.findChildViewById(rootView, id);
      if (toggleFlashLightImgv == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.tvAmountViewTvTitle;
      AppCompatTextView tvAmountViewTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountViewTvTitle == null) {
        break missingId;
      }

      id = ViewIds.yellowBarcodeErrorTv;
      AppCompatTextView yellowBarcodeErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (yellowBarcodeErrorTv == null) {
        break missingId;
      }

      id = ViewIds.yellowBarcodeLv;
      YellowBarcodeChanceLineView yellowBarcodeLv = ViewBindings.findChildViewById(rootView, id);
      if (yellowBarcodeLv == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so each argument is non-null.
      return new GartaNiaBinding((ConstraintLayout) rootView, amountErrorImgv, amountViewFl,
          amountViewLl, amountViewTv, barcodeChanceFl, barcodeChanceLl, barcodeChanceLv,
          barcodeChanceTv, calendarViewLl, calendarViewTv, calendarViewV3Imgv, clearSelectedDateTv,
          dateErrorTv, hiraganaViewTv, hiraganaViewTvBottomSpace, initialFl, initialGroup,
          initialTitleTv, launchCameraV3Imgv, gartaNiaGuideTv, receiptTitleTv,
          receiptTitleTvBottomSpace, root, shopNameErrorImgv, toggleFlashLightImgv, toolbar,
          tvAmountViewTvTitle, yellowBarcodeErrorTv, yellowBarcodeLv);
    }
    // Turns the failed id into its full package:type/entry resource name for the message;
    // getResourceName throws Resources.NotFoundException instead if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore surfaces as an exception at bind time, never as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
