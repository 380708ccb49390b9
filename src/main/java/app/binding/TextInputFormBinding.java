/*
 * Binds a ConstraintLayout-rooted input row to typed fields: leading and trailing FrameLayouts, an
 * editable text, a label and a divider. bind looks up five children in order and throws at the
 * first absent one, naming its resource. Otherwise bind casts the root and passes the views on.
 * The constructor stores them under names that differ from the ids used to find them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.binding.ViewIds;

public final class TextInputFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final FrameLayout leadingContainer;

  @NonNull
  public final FrameLayout trailingContainer;

  @NonNull
  public final AppCompatEditText inputText;

  @NonNull
  public final View divider;

  /**
   * bind passes firstContainer as leadingContainer, textOrCaption as inputText, captionOrLabel as
   * label, secondContainer as trailingContainer and separator as divider.
   */
  public TextInputFormBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout leadingContainer, @NonNull AppCompatEditText inputText,
      @NonNull AppCompatTextView label, @NonNull FrameLayout trailingContainer,
      @NonNull View divider) {
    this.rootLayout = rootLayout;
    this.leadingContainer = leadingContainer;
    this.inputText = inputText;
    this.label = label;
    this.trailingContainer = trailingContainer;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TextInputFormBinding bind(@NonNull View rootView) {
    // On the first missing child, id still holds its id for the error message.
    int id;
    // Leaving this block through a break bypasses the return and reaches the throw with the last
    // assigned id.
    missingId: {
      id = ViewIds.firstContainer;
      FrameLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = ViewIds.textOrCaption;
      // The declared AppCompatEditText type fixes what this id must resolve to. A view of another
      // class fails this assignment with ClassCastException.
      AppCompatEditText textOrCaption = ViewBindings.findChildViewById(rootView, id);
      if (textOrCaption == null) {
        break missingId;
      }

      id = ViewIds.captionOrLabel;
      AppCompatTextView captionOrLabel = ViewBindings.findChildViewById(rootView, id);
      if (captionOrLabel == null) {
        break missingId;
      }

      id = ViewIds.secondContainer;
      FrameLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = ViewIds.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout.
      return new TextInputFormBinding((ConstraintLayout) rootView, firstContainer,
          textOrCaption, captionOrLabel, secondContainer, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
