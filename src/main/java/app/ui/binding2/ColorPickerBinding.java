// View binding of res/layout/item_color_picker.xml, written by hand as the Android Gradle plugin would generate it.
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Wraps the color picker item, whose only named child is a ConstraintLayout Flow helper. Instances
 * exist only after bind has found that helper.
 */
public final class ColorPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Flow group;

  private ColorPickerBinding(@NonNull ConstraintLayout rootView, @NonNull Flow group) {
    this.rootView = rootView;
    this.group = group;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the picker's own ConstraintLayout root. addView runs
    // only when attachToParent is true, and then it needs a non-null parent.
    View root = inflater.inflate(jp.cyrinix.code.R.layout.item_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup skip construction while id keeps the identifier of
    // the view that was not found. The lines after the block turn that id into a resource name for
    // the exception message.
    missingId: {
      id = jp.cyrinix.code.R.id.group;
      Flow group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }
      return new ColorPickerBinding((ConstraintLayout) rootView, group);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
