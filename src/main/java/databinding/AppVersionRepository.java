// View binding of res/layout/category_divider_item.xml (the category list's divider row), written by hand as the Android Gradle plugin would generate it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Holds nothing but the root; the layout's views get no fields, so callers reach them only through
 * getRoot.
 */
public final class AppVersionRepository implements ViewBinding {
  @NonNull
  private final View rootView;

  private AppVersionRepository(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppVersionRepository inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppVersionRepository inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // R is referenced by its full package name because this file imports no R class.
    View root = inflater.inflate(jp.cyrinix.code.R.layout.category_divider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppVersionRepository bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with the message rootView before any binding is
    // built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No cast is made, so any view class is accepted as the root, unlike the other bindings here,
    // which require a specific root type.
    return new AppVersionRepository(rootView);
  }
}
