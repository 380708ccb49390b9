/*
 * Binds a ConstraintLayout-rooted form to typed fields: two FrameLayouts, a caption text, a
 * spinner, a separator and an editable text. bind looks up six children in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. When all six are found, bind
 * casts the root and passes them to the constructor, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.binding.ViewIds;

public final class SpinnerFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView caption;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final FrameLayout firstContainer;

  @NonNull
  public final FrameLayout secondContainer;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatSpinner spinner;

  /**
   * bind passes the captionOrLabel view as caption and the titleOrInput view as editText. The
   * other views keep names matching their ids.
   */
  public SpinnerFormBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout firstContainer, @NonNull AppCompatTextView caption,
      @NonNull FrameLayout secondContainer, @NonNull AppCompatSpinner spinner,
      @NonNull View separator, @NonNull AppCompatEditText editText) {
    this.rootLayout = rootLayout;
    this.firstContainer = firstContainer;
    this.caption = caption;
    this.secondContainer = secondContainer;
    this.spinner = spinner;
    this.separator = separator;
    this.editText = editText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SpinnerFormBinding bind(@NonNull View rootView) {
    // On the first missing child, id still holds its id for the error message.
    int id;
    // A null lookup breaks out here, skipping construction, and the throw below reports the id
    // assigned last.
    missingId: {
      id = ViewIds.firstContainer;
      FrameLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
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

      // findChildViewById searches descendants only. A view with this id that is not an
      // AppCompatSpinner fails the assignment with ClassCastException.
      id = ViewIds.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = ViewIds.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ViewIds.titleOrInput;
      AppCompatEditText titleOrInput = ViewBindings.findChildViewById(rootView, id);
      if (titleOrInput == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout. That can
      // only happen after all six children were found.
      return new SpinnerFormBinding((ConstraintLayout) rootView, firstContainer, captionOrLabel,
          secondContainer, spinner, separator, titleOrInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
