/*
 * inflate builds the tree from toggle_label, and bind finds the label and button beneath the root,
 * throwing a NullPointerException that names the first one it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/toggle_label.xml (the add-item row), as the Android Gradle
 * plugin would generate it.
 */
public final class ActivityStartupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout button;

  private ActivityStartupBinding(@NonNull LinearLayout rootView, @NonNull TextView label, @NonNull LinearLayout button) {
    this.rootView = rootView;
    this.label = label;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload, so callers must pass a parent and an attach flag; with
   * attachToParent true, parent must be non-null.
   */
  @NonNull
  public static ActivityStartupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toggle_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartupBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.label;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, and returns null instead of throwing when nothing matches.
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.button;
      LinearLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new ActivityStartupBinding((LinearLayout) rootView, label, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
