// View binding of res/layout/category_placeholder_item.xml (the category list's placeholder row), written by hand as the Android Gradle plugin would generate it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps the inflated category_placeholder_item root without looking up any child view, so binding
 * succeeds for any non-null view and getRoot returns that same view.
 */
public final class BarcodeRemoteDataStore implements ViewBinding {
  @NonNull
  private final View rootView;

  private BarcodeRemoteDataStore(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeRemoteDataStore inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarcodeRemoteDataStore inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params from the root element's attributes.
    // Attaching is done afterwards by addView so that bind receives the inflated root. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(jp.cyrinix.code.R.layout.category_placeholder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeRemoteDataStore bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so this explicit test gives a null
    // argument an immediate NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new BarcodeRemoteDataStore(rootView);
  }
}
