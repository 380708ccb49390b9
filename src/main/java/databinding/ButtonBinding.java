/*
 * Binds the button layout, a FrameLayout root holding a label TextView and an inner FrameLayout
 * with id button. bind finds both below the root, label first, and throws a NullPointerException
 * naming the first id it cannot find. Only the three-argument inflate is offered, so callers
 * always state a parent, possibly null, and whether to attach.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/button.xml, as the Android Gradle plugin would generate it.
 */
public final class ButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final FrameLayout button;

  private ButtonBinding(@NonNull FrameLayout rootView, @NonNull TextView label, @NonNull FrameLayout button) {
    this.rootView = rootView;
    this.label = label;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Unlike the root, this FrameLayout is searched for below rootView. The button field is
      // therefore a different view from getRoot(), and the id placed on the root element itself
      // would not satisfy this lookup.
      id = R.id.button;
      FrameLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new ButtonBinding((FrameLayout) rootView, label, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
