/*
 * Binds a layout whose FrameLayout root contains two included sub-layouts, design_existing and
 * design_type1, each wrapped by its own binding class. bind finds the root view of each include by
 * ID, checks that it exists and hands it to that binding's own bind. The outer binding exposes
 * only the root and the two nested bindings.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/commodity_list_item.xml, as the Android Gradle plugin would generate it.
 */
public final class ItemDesignBinding implements ViewBinding {
  /**
   * Public twin of getRoot(); both return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ExistingDesignBinding designExisting;

  @NonNull
  public final Type1DesignBinding designType1;

  private ItemDesignBinding(@NonNull FrameLayout root, @NonNull ExistingDesignBinding designExisting, @NonNull Type1DesignBinding designType1) {
    this.root = root;
    this.designExisting = designExisting;
    this.designType1 = designType1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.commodity_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDesignBinding bind(@NonNull View rootView) {
    // Each include root is checked before it is handed to the nested bind, which takes a @NonNull
    // view. The message names the layout but not which include was absent.
    View designExistingView = rootView.findViewById(R.id.design_existing);
    if (designExistingView == null) {
      throw new NullPointerException("Missing required view in commodity_list_item");
    }
    // The design_existing binding is fully built before design_type1 is looked up, so when both
    // includes are absent only the first check throws.
    ExistingDesignBinding designExisting = ExistingDesignBinding.bind(designExistingView);
    View designType1View = rootView.findViewById(R.id.design_type1);
    if (designType1View == null) {
      throw new NullPointerException("Missing required view in commodity_list_item");
    }
    Type1DesignBinding designType1 = Type1DesignBinding.bind(designType1View);
    // The root is cast to FrameLayout last, after both nested bindings exist.
    return new ItemDesignBinding((FrameLayout) rootView, designExisting, designType1);
  }
}
