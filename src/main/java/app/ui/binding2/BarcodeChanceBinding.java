/*
 * Wraps the inflated barcodeChance layout in typed, final references so callers reach its views
 * through fields instead of repeated lookups. Callers either use inflate, which builds the layout
 * and passes its root to bind, or call bind on a root they already hold. bind looks up each child
 * id in a fixed order and wraps the chanceRow subtree in its own ChanceRowBinding. It then hands
 * everything to the constructor, which stores each argument once. If any view is absent, lookup
 * stops at the first gap and a NullPointerException names that resource.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import app.res.ResourceIds;
import jp.cyrinix.code.view.purchase.OrangeBarcodeChanceLineView;
import jp.cyrinix.code.view.purchase.YellowBarcodeChanceLineView;

/**
 * Holds the views of the barcodeChance layout, plus a nested ChanceRowBinding (the egg message) bound from the
 * chanceRow view. All 33 looked-up views are required.
 */
public final class BarcodeChanceBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts rootView to ConstraintLayout only after every child
   * lookup has succeeded, so a root of another type fails late, with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView badgeIconLeft;

  @NonNull
  public final AppCompatImageView badgeIconRight;

  /**
   * Holds the view found under the dividerTop id. The field name and the lookup id differ, so
   * search for dividerTop when tracing this view in the layout.
   */
  @NonNull
  public final View disableView;

  /**
   * Holds the view found under the dividerBottom id, passed in through the constructor's
   * dividerBottom parameter.
   */
  @NonNull
  public final View completePopup;

  /**
   * This field is filled from ChanceRowBinding.bind on the chanceRow view, so its type and source
   * come from that call, not from a direct lookup.
   */
  @NonNull
  public final ChanceRowBinding endWithBarcode;

  /**
   * Filled from the groupA id.
   */
  @NonNull
  public final Group goneGroupOnShowTotal;

  /**
   * Filled from the frameH id.
   */
  @NonNull
  public final FrameLayout layoutBg;

  /**
   * Filled from the orangeChanceLine id.
   */
  @NonNull
  public final OrangeBarcodeChanceLineView orangeLight;

  /**
   * Found under the shared containerLayout id, not an id matching this field, and typed here as
   * LinearLayoutCompat. The other bindings in this package resolve the same id constant against
   * their own trees.
   */
  @NonNull
  public final LinearLayoutCompat progress;

  /**
   * Filled from the labelPrimary id.
   */
  @NonNull
  public final AppCompatTextView textTamaruPoint;

  /**
   * Filled from the iconPrimary id.
   */
  @NonNull
  public final AppCompatImageView codeCoinPanelImageView;

  /**
   * Filled from the valueM id.
   */
  @NonNull
  public final AppCompatTextView textCodeCoin;

  /**
   * Filled from the valueN id.
   */
  @NonNull
  public final AppCompatTextView textSkip;

  /**
   * Filled from the valueO id.
   */
  @NonNull
  public final AppCompatTextView textTouchEgg;

  @NonNull
  public final Space spaceP;

  /**
   * Filled from the barcodeFrameQ id.
   */
  @NonNull
  public final FrameLayout eggArea;

  /**
   * Filled from the groupR id.
   */
  @NonNull
  public final Group resultPopupGroup;

  @NonNull
  public final AppCompatTextView labelS;

  /**
   * Filled from the iconT id.
   */
  @NonNull
  public final AppCompatImageView tamaruPointPanelImageView;

  /**
   * Filled from the valueU id.
   */
  @NonNull
  public final AppCompatTextView textTotalCodeCoin;

  /**
   * Filled from the valueV id.
   */
  @NonNull
  public final AppCompatTextView textTotalTamaruPoint;

  @NonNull
  public final Space spaceW;

  /**
   * Filled from the iconX id.
   */
  @NonNull
  public final AppCompatImageView slideEggPopupImage;

  /**
   * Filled from the valueY id.
   */
  @NonNull
  public final AppCompatTextView textCount;

  @NonNull
  public final AppCompatTextView valueZ;

  @NonNull
  public final AppCompatTextView labelA;

  @NonNull
  public final AppCompatTextView labelB;

  @NonNull
  public final AppCompatTextView labelC;

  /**
   * Filled from the frameD id.
   */
  @NonNull
  public final FrameLayout bottomBanner;

  @NonNull
  public final AppCompatTextView labelE;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Group groupG;

  /**
   * Filled from the yellowChanceLine id.
   */
  @NonNull
  public final YellowBarcodeChanceLineView yellowLight;

  public BarcodeChanceBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView badgeIconLeft, @NonNull AppCompatImageView badgeIconRight,
      @NonNull View dividerTop, @NonNull View dividerBottom,
      @NonNull ChanceRowBinding chanceRowBinding, @NonNull Group groupA, @NonNull FrameLayout frameH,
      @NonNull OrangeBarcodeChanceLineView orangeChanceLine, @NonNull LinearLayoutCompat infoBar,
      @NonNull AppCompatTextView labelPrimary, @NonNull AppCompatImageView iconPrimary,
      @NonNull AppCompatTextView valueM, @NonNull AppCompatTextView valueN,
      @NonNull AppCompatTextView valueO, @NonNull Space spaceP, @NonNull FrameLayout frameQ,
      @NonNull Group groupR, @NonNull AppCompatTextView labelS, @NonNull AppCompatImageView iconT,
      @NonNull AppCompatTextView valueU, @NonNull AppCompatTextView valueV, @NonNull Space spaceW,
      @NonNull AppCompatImageView iconX, @NonNull AppCompatTextView valueY,
      @NonNull AppCompatTextView valueZ, @NonNull AppCompatTextView labelA,
      @NonNull AppCompatTextView labelB, @NonNull AppCompatTextView labelC,
      @NonNull FrameLayout frameD, @NonNull AppCompatTextView labelE, @NonNull Toolbar toolbar,
      @NonNull Group groupG, @NonNull YellowBarcodeChanceLineView yellowChanceLine) {
    this.root = root;
    this.badgeIconLeft = badgeIconLeft;
    this.badgeIconRight = badgeIconRight;
    this.disableView = dividerTop;
    this.completePopup = dividerBottom;
    this.endWithBarcode = chanceRowBinding;
    this.goneGroupOnShowTotal = groupA;
    this.layoutBg = frameH;
    this.orangeLight = orangeChanceLine;
    this.progress = infoBar;
    this.textTamaruPoint = labelPrimary;
    this.codeCoinPanelImageView = iconPrimary;
    this.textCodeCoin = valueM;
    this.textSkip = valueN;
    this.textTouchEgg = valueO;
    this.spaceP = spaceP;
    this.eggArea = frameQ;
    this.resultPopupGroup = groupR;
    this.labelS = labelS;
    this.tamaruPointPanelImageView = iconT;
    this.textTotalCodeCoin = valueU;
    this.textTotalTamaruPoint = valueV;
    this.spaceW = spaceW;
    this.slideEggPopupImage = iconX;
    this.textCount = valueY;
    this.valueZ = valueZ;
    this.labelA = labelA;
    this.labelB = labelB;
    this.labelC = labelC;
    this.bottomBanner = frameD;
    this.labelE = labelE;
    this.toolbar = toolbar;
    this.groupG = groupG;
    this.yellowLight = yellowChanceLine;
  }

  /**
   * Returns the root as ConstraintLayout rather than View, so callers get the concrete type
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static BarcodeChanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarcodeChanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root, which bind
    // needs; with true it would return the parent. A given parent still supplies layout params for
    // the root.
    View root = inflater.inflate(ResourceIds.LayoutIds.barcodeChance, parent, false);
    // Attaching is done by hand after inflation. Passing true requires a non-null parent, because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same lookups as a root handed directly to bind.
    return bind(root);
  }

  /**
   * Either returns a fully populated binding or throws NullPointerException for the first required
   * id not found among rootView's children. No partial binding is returned.
   */
  @NonNull
  public static BarcodeChanceBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each step stores its id first, looks the view up, and breaks out of this block on null,
    // skipping the remaining steps. The block returns on success, so the code after it runs only
    // after a break. Example: if badgeIconLeft and badgeIconRight are found but dividerTop is not,
    // id holds IdIds.dividerTop at the break, and the exception names that resource.
    missingId: {
      id = ResourceIds.IdIds.badgeIconLeft;
      AppCompatImageView badgeIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (badgeIconLeft == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.badgeIconRight;
      AppCompatImageView badgeIconRight = ViewBindings.findChildViewById(rootView, id);
      if (badgeIconRight == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // The chanceRow view is not stored itself. It only has to exist, and is then handed to
      // ChanceRowBinding.bind.
      id = ResourceIds.IdIds.chanceRow;
      View chanceRowView = ViewBindings.findChildViewById(rootView, id);
      if (chanceRowView == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, so ChanceRowBinding.bind runs
      // before the remaining 28 lookups of this method.
      ChanceRowBinding chanceRowBinding = ChanceRowBinding.bind(chanceRowView);

      id = ResourceIds.IdIds.groupA;
      Group groupA = ViewBindings.findChildViewById(rootView, id);
      if (groupA == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.frameH;
      FrameLayout frameH = ViewBindings.findChildViewById(rootView, id);
      if (frameH == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.orangeChanceLine;
      OrangeBarcodeChanceLineView orangeChanceLine = ViewBindings.findChildViewById(rootView, id);
      if (orangeChanceLine == null) {
        break missingId;
      }

      // The id is containerLayout, the local is infoBar and the field is progress; all three names
      // refer to this one view.
      id = ResourceIds.IdIds.containerLayout;
      LinearLayoutCompat infoBar = ViewBindings.findChildViewById(rootView, id);
      if (infoBar == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.labelPrimary;
      AppCompatTextView labelPrimary = ViewBindings.findChildViewById(rootView, id);
      if (labelPrimary == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.iconPrimary;
      AppCompatImageView iconPrimary = ViewBindings.findChildViewById(rootView, id);
      if (iconPrimary == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.valueM;
      AppCompatTextView valueM = ViewBindings.findChildViewById(rootView, id);
      if (valueM == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.valueN;
      AppCompatTextView valueN = ViewBindings.findChildViewById(rootView, id);
      if (valueN == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.valueO;
      AppCompatTextView valueO = ViewBindings.findChildViewById(rootView, id);
      if (valueO == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.spaceP;
      Space spaceP = ViewBindings.findChildViewById(rootView, id);
      if (spaceP == null) {
        break missingId;
      }

      // The barcodeFrameQ id fills the frameQ local, which the constructor stores as eggArea.
      id = ResourceIds.IdIds.barcodeFrameQ;
      FrameLayout frameQ = ViewBindings.findChildViewById(rootView, id);
      if (frameQ == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.groupR;
      Group groupR = ViewBindings.findChildViewById(rootView, id);
      if (groupR == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.labelS;
      AppCompatTextView labelS = ViewBindings.findChildViewById(rootView, id);
      if (labelS == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.iconT;
      AppCompatImageView iconT = ViewBindings.findChildViewById(rootView, id);
      if (iconT == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.valueU;
      AppCompatTextView valueU = ViewBindings.findChildViewById(rootView, id);
      if (valueU == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.valueV;
      AppCompatTextView valueV = ViewBindings.findChildViewById(rootView, id);
      if (valueV == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.spaceW;
      Space spaceW = ViewBindings.findChildViewById(rootView, id);
      if (spaceW == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.iconX;
      AppCompatImageView iconX = ViewBindings.findChildViewById(rootView, id);
      if (iconX == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.valueY;
      AppCompatTextView valueY = ViewBindings.findChildViewById(rootView, id);
      if (valueY == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.valueZ;
      AppCompatTextView valueZ = ViewBindings.findChildViewById(rootView, id);
      if (valueZ == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.labelA;
      AppCompatTextView labelA = ViewBindings.findChildViewById(rootView, id);
      if (labelA == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.labelB;
      AppCompatTextView labelB = ViewBindings.findChildViewById(rootView, id);
      if (labelB == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.labelC;
      AppCompatTextView labelC = ViewBindings.findChildViewById(rootView, id);
      if (labelC == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.frameD;
      FrameLayout frameD = ViewBindings.findChildViewById(rootView, id);
      if (frameD == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.labelE;
      AppCompatTextView labelE = ViewBindings.findChildViewById(rootView, id);
      if (labelE == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.groupG;
      Group groupG = ViewBindings.findChildViewById(rootView, id);
      if (groupG == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.yellowChanceLine;
      YellowBarcodeChanceLineView yellowChanceLine = ViewBindings.findChildViewById(rootView, id);
      if (yellowChanceLine == null) {
        break missingId;
      }

      // Reached only when all 33 lookups returned a view. The cast assumes the layout's root
      // element is a ConstraintLayout.
      return new BarcodeChanceBinding((ConstraintLayout) rootView, badgeIconLeft, badgeIconRight,
          dividerTop, dividerBottom, chanceRowBinding, groupA, frameH, orangeChanceLine, infoBar,
          labelPrimary, iconPrimary, valueM, valueN, valueO, spaceP, frameQ, groupR, labelS, iconT,
          valueU, valueV, spaceW, iconX, valueY, valueZ, labelA, labelB, labelC, frameD, labelE,
          toolbar, groupG, yellowChanceLine);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so code that wants to catch a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
