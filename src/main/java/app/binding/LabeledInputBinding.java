/*
 * Binds a ConstraintLayout-rooted view to a label, two FrameLayouts, a separator-like view and an
 * editable text field. bind looks up five children in order and throws at the first absent one,
 * naming its resource. Otherwise bind casts the root and passes the views on. The constructor
 * stores them under field names that differ from the ids used to find them.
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

public final class LabeledInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout component;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final FrameLayout select;

  @NonNull
  public final View decor;

  @NonNull
  public final AppCompatEditText title;

  /**
   * Fields are named differently from their parameters: trailingContainer goes to component,
   * separator to decor and titleOrInput to title. bind passes the secondContainer view as
   * trailingContainer and the trailingContainer view as select.
   */
  public LabeledInputBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView label, @NonNull FrameLayout trailingContainer,
      @NonNull FrameLayout select, @NonNull View separator, @NonNull AppCompatEditText titleOrInput) {
    this.rootLayout = rootLayout;
    this.label = label;
    this.component = trailingContainer;
    this.select = select;
    this.decor = separator;
    this.title = titleOrInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LabeledInputBinding bind(@NonNull View rootView) {
    // On the first missing child, id still holds its id for the error message.
    int id;
    // Leaving this block through a break skips the return. The throw after it then uses whatever
    // id was assigned last.
    missingId: {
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

      // The result of this lookup becomes the select field. The secondContainer view found just
      // before it becomes component.
      id = ViewIds.trailingContainer;
      FrameLayout trailingContainer = ViewBindings.findChildViewById(rootView, id);
      if (trailingContainer == null) {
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LabeledInputBinding((ConstraintLayout) rootView, captionOrLabel, secondContainer,
          trailingContainer, separator, titleOrInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
