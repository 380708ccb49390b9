/*
 * Holds direct references to a switch and a button inside the detail_switch layout, whose root
 * must be a ConstraintLayout for the cast in bind. inflate builds the view tree and hands its root
 * to bind, which looks each required child up once and stops with a NullPointerException naming
 * the first ID it could not find; callers then reach the children through the final fields instead
 * of repeated lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/detail_switch.xml, as the Android Gradle plugin would generate it.
 */
public final class DetailSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final Button bulkButton;

  private DetailSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchCompat toggle, @NonNull Button bulkButton) {
    this.rootView = rootView;
    this.toggle = toggle;
    this.bulkButton = bulkButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than the parent, while the parent still supplies layout params; the attaching
    // happens on the next line.
    View root = inflater.inflate(R.layout.detail_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.bulk_button;
      Button bulkButton = ViewBindings.findChildViewById(rootView, id);
      if (bulkButton == null) {
        break missingId;
      }

      return new DetailSwitchBinding((ConstraintLayout) rootView, toggle, bulkButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
