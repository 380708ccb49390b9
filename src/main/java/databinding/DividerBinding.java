/*
 * Wraps the divider layout, binding no child views, so the binding holds only its root View;
 * inflate creates the tree and bind wraps it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/divider.xml, as the Android Gradle plugin would generate it.
 */
public final class DividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerBinding bind(@NonNull View rootView) {
    // The root is kept as a plain View with no cast, so any view class is accepted; only null is
    // rejected, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DividerBinding(rootView);
  }
}
