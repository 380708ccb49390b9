/*
 * Wraps the inflated switchGuide layout in typed references to its root, nine required child views
 * and a nested ContentScrollBinding. bind checks ten child ids in a fixed order and turns the last
 * one, guideRow, into the nested binding. Only then does it call the constructor; otherwise it
 * throws a NullPointerException naming the first id not found. inflate builds the layout and
 * forwards its root to bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import jp.cyrinix.code.view.purchaseregisterv2.DetailedSwitchGuideLightView;

public final class SwitchGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final DetailedSwitchGuideLightView switchGuideView;

  @NonNull
  public final FrameLayout guideFrame;

  /**
   * Found under the shared containerLayout id, typed here as LinearLayout.
   */
  @NonNull
  public final LinearLayout guideLayout;

  @NonNull
  public final RecyclerView guideList;

  @NonNull
  public final FrameLayout guideContentFrame;

  @NonNull
  public final AppCompatTextView guideTitleText;

  /**
   * Found under the shared toolbar id, so the field name differs from the id.
   */
  @NonNull
  public final Toolbar guideToolbar;

  @NonNull
  public final View guideDivider;

  @NonNull
  public final AppCompatImageView guideIcon;

  /**
   * Built by ContentScrollBinding.bind on the view found under the guideRow id, not by a typed
   * lookup.
   */
  @NonNull
  public final ContentScrollBinding guideRowBinding;

  /**
   * Arguments map to fields by position. The nested binding comes last, matching the order bind
   * builds it.
   */
  public SwitchGuideBinding(@NonNull ConstraintLayout root,
      @NonNull DetailedSwitchGuideLightView switchGuideView, @NonNull FrameLayout guideFrame,
      @NonNull LinearLayout guideLayout, @NonNull RecyclerView guideList,
      @NonNull FrameLayout guideContentFrame, @NonNull AppCompatTextView guideTitleText,
      @NonNull Toolbar guideToolbar, @NonNull View guideDivider,
      @NonNull AppCompatImageView guideIcon, @NonNull ContentScrollBinding guideRowBinding) {
    this.root = root;
    this.switchGuideView = switchGuideView;
    this.guideFrame = guideFrame;
    this.guideLayout = guideLayout;
    this.guideList = guideList;
    this.guideContentFrame = guideContentFrame;
    this.guideTitleText = guideTitleText;
    this.guideToolbar = guideToolbar;
    this.guideDivider = guideDivider;
    this.guideIcon = guideIcon;
    this.guideRowBinding = guideRowBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SwitchGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root that bind needs; a given
    // parent still supplies its layout params.
    View root = inflater.inflate(ResourceIds.LayoutIds.switchGuide, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it holding the id that was not found,
    // for the exception message.
    missingId: {
      id = ResourceIds.IdIds.switchGuideView;
      DetailedSwitchGuideLightView switchGuideView = ViewBindings.findChildViewById(rootView, id);
      if (switchGuideView == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.guideFrame;
      FrameLayout guideFrame = ViewBindings.findChildViewById(rootView, id);
      if (guideFrame == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.containerLayout;
      LinearLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.guideList;
      RecyclerView guideList = ViewBindings.findChildViewById(rootView, id);
      if (guideList == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.guideContentFrame;
      FrameLayout guideContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (guideContentFrame == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.guideTitleText;
      AppCompatTextView guideTitleText = ViewBindings.findChildViewById(rootView, id);
      if (guideTitleText == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.toolbar;
      Toolbar guideToolbar = ViewBindings.findChildViewById(rootView, id);
      if (guideToolbar == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.guideDivider;
      View guideDivider = ViewBindings.findChildViewById(rootView, id);
      if (guideDivider == null) {
        break missingId;
      }

      id = ResourceIds.IdIds.guideIcon;
      AppCompatImageView guideIcon = ViewBindings.findChildViewById(rootView, id);
      if (guideIcon == null) {
        break missingId;
      }

      // Checked last, so the nested binding is built only after the other nine views exist.
      id = ResourceIds.IdIds.guideRow;
      View guideRowView = ViewBindings.findChildViewById(rootView, id);
      if (guideRowView == null) {
        break missingId;
      }
      ContentScrollBinding guideRowBinding = ContentScrollBinding.bind(guideRowView);

      // Reached only when all ten lookups succeeded. The cast assumes the layout's root element is
      // a ConstraintLayout.
      return new SwitchGuideBinding((ConstraintLayout) rootView, switchGuideView, guideFrame,
          guideLayout, guideList, guideContentFrame, guideTitleText, guideToolbar, guideDivider,
          guideIcon, guideRowBinding);
    }
    // getResourceName renders the failing id as a resource name, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
