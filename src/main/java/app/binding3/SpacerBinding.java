/*
 * Wraps a layout whose root view is itself a Space, with no children to look up. inflate creates
 * it from item_spacer and passes it to bind, which only checks for null and casts.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/item_spacer.xml, as the Android Gradle plugin would generate it.
 */
public final class SpacerBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  private SpacerBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static SpacerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpacerBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException carrying the parameter name before the
    // cast. A non-null root that is not a Space fails with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new SpacerBinding((Space) rootView);
  }
}
