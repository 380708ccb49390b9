/*
 * Wraps the inflated candidateList layout in typed references to its root ConstraintLayout and 21
 * required child views. inflate builds the layout and forwards its root to bind. bind resolves
 * each child id in turn and calls the constructor only once all are found; otherwise it throws a
 * NullPointerException naming the first missing id. Unlike the barcodeChance binding, no nested
 * binding is built, so every field is a plain view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import jp.cyrinix.code.view.custom.MultipleCandidateHintView;

/**
 * Immutable after construction: every field is final and set once from the values bind found.
 */
public final class CandidateListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Required like every other child. A layout that drops this Guideline makes bind fail even
   * though the guideline draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  /**
   * The field shares its name with the layout constant LayoutIds.candidateList, but is found
   * through the separate IdIds.candidateList constant.
   */
  @NonNull
  public final RecyclerView candidateList;

  @NonNull
  public final MultipleCandidateHintView candidateHintView;

  /**
   * Found under the shared containerLayout id and typed as LinearLayout here. The barcodeChance
   * binding reads the same id constant as a LinearLayoutCompat in its own tree.
   */
  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final FrameLayout frameM;

  @NonNull
  public final FrameLayout frameN;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final FrameLayout frameP;

  @NonNull
  public final FrameLayout frameQ;

  @NonNull
  public final FrameLayout frameR;

  @NonNull
  public final Group detailGroup;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Fed positionally by bind. frameM, frameN, frameP, frameQ and frameR are all FrameLayout, so
   * swapping any two arguments still compiles and silently binds the wrong frames.
   */
  public CandidateListBinding(@NonNull ConstraintLayout root, @NonNull Guideline guideline,
      @NonNull View divider, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull FrameLayout contentFrame, @NonNull ProgressBar progressBar,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
      @NonNull RecyclerView candidateList, @NonNull MultipleCandidateHintView candidateHintView,
      @NonNull LinearLayout footerLayout, @NonNull FrameLayout frameM, @NonNull FrameLayout frameN,
      @NonNull AppCompatTextView actionText, @NonNull FrameLayout frameP,
      @NonNull FrameLayout frameQ, @NonNull FrameLayout frameR, @NonNull Group detailGroup,
      @NonNull TextView helpText, @NonNull TextView closeText, @NonNull Toolbar toolbar) {
    this.root = root;
    this.guideline = guideline;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentFrame = contentFrame;
    this.progressBar = progressBar;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.candidateList = candidateList;
    this.candidateHintView = candidateHintView;
    this.footerLayout = footerLayout;
    this.frameM = frameM;
    this.frameN = frameN;
    this.actionText = actionText;
    this.frameP = frameP;
    this.frameQ = frameQ;
    this.frameR = frameR;
    this.detailGroup = detailGroup;
    this.helpText = helpText;
    this.closeText = closeText;
    this.toolbar = toolbar;
  }

  /**
   * Returns the concrete ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static CandidateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CandidateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, not the
    // parent. A supplied parent still provides layout params.
    View root = inflater.inflate(ResourceIds.LayoutIds.candidateList, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a complete binding or throws. The lookup order below fixes which id is reported when
   * several are missing.
   */
  @NonNull
  public static CandidateListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it names the failing view. For example, if
    // only closeText is absent, id equals IdIds.closeText and toolbar is never looked up.
    missingId: {
      id = ResourceIds.IdIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.candidateList;
      RecyclerView candidateList = ViewBindings.findChildViewById(rootView, id);
      if (candidateList == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.candidateHintView;
      MultipleCandidateHintView candidateHintView = ViewBindings.findChildViewById(rootView, id);
      if (candidateHintView == null) {
        break missingId;
      }

      // The containerLayout id supplies footerLayout; the field and id names differ.
      id = ResourceIds.IdIds.containerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.frameM;
      FrameLayout frameM = ViewBindings.findChildViewById(rootView, id);
      if (frameM == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.frameN;
      FrameLayout frameN = ViewBindings.findChildViewById(rootView, id);
      if (frameN == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.actionText;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.frameP;
      FrameLayout frameP = ViewBindings.findChildViewById(rootView, id);
      if (frameP == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.frameQ;
      FrameLayout frameQ = ViewBindings.findChildViewById(rootView, id);
      if (frameQ == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.frameR;
      FrameLayout frameR = ViewBindings.findChildViewById(rootView, id);
      if (frameR == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.detailGroup;
      Group detailGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailGroup == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.helpText;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.closeText;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all 21 lookups succeed. The cast requires the layout's root element to be
      // a ConstraintLayout.
      return new CandidateListBinding((ConstraintLayout) rootView, guideline, divider, titleText,
          subtitleText, contentFrame, progressBar, leftIcon, rightIcon, candidateList,
          candidateHintView, footerLayout, frameM, frameN, actionText, frameP, frameQ, frameR,
          detailGroup, helpText, closeText, toolbar);
    }
    // getResourceName converts the id into a readable resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
