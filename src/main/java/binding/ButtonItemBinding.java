/*
 * Binds the list button row: inflate builds the view tree and hands the root to bind, which looks
 * up the button and wraps it together with the root. The root must be a LinearLayout, or the cast
 * in bind fails.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/list_button_item.xml, as the Android Gradle plugin would generate it.
 */
public final class ButtonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  private ButtonItemBinding(@NonNull LinearLayout rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so a given parent only supplies layout params, and
    // it is added by hand afterwards; attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonItemBinding bind(@NonNull View rootView) {
    Button button = rootView.findViewById(R.id.button);
    // A layout without the button id fails here at once, and the message names that id's resource.
    if (button == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button));
    return new ButtonItemBinding((LinearLayout) rootView, button);
  }
}
