/*
 * Binds a ConstraintLayout-rooted view to typed fields for three divider-like views, a subtitle
 * text, a content FrameLayout and an editable input. bind looks up six children in a fixed order
 * and stops at the first absent one. It then throws a NullPointerException naming that child by
 * resource name. When all six are found, bind casts the root and passes everything to the
 * constructor, and getRoot returns that root.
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

public final class DividedFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View topDivider;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final AppCompatEditText inputText;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * bind passes captionOrLabel as subtitle, secondContainer as contentContainer, separator as
   * footerDivider and titleOrInput as inputText.
   */
  public DividedFormBinding(@NonNull ConstraintLayout rootLayout, @NonNull View topDivider,
      @NonNull View bottomDivider, @NonNull AppCompatTextView subtitle,
      @NonNull FrameLayout contentContainer, @NonNull View footerDivider,
      @NonNull AppCompatEditText inputText) {
    this.rootLayout = rootLayout;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.subtitle = subtitle;
    this.contentContainer = contentContainer;
    this.footerDivider = footerDivider;
    this.inputText = inputText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DividedFormBinding bind(@NonNull View rootView) {
    // On the first missing child, id still holds its id for the error message.
    int id;
    // Breaking out of this block on a null lookup bypasses the return, so the code after the block
    // runs only when some child is missing.
    missingId: {
      // Lookup order decides which id gets reported. For example, with both separator and
      // titleOrInput absent, the message names separator, because it is looked up first.
      id = ViewIds.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ViewIds.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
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

      id = ViewIds.titleOrInput;
      // findChildViewById is generic, so the declared type here fixes the expected class. A view
      // with this id but of another class fails this assignment with ClassCastException, not a
      // null result.
      AppCompatEditText titleOrInput = ViewBindings.findChildViewById(rootView, id);
      if (titleOrInput == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if the root is of another
      // type.
      return new DividedFormBinding((ConstraintLayout) rootView, topDivider, bottomDivider,
          captionOrLabel, secondContainer, separator, titleOrInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
