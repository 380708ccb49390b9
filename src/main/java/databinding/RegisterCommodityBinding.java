/*
 * Binds the register_commodity layout, which pairs a RecyclerView with a TextView whose ID is
 * empty_view under a LinearLayout root. bind looks up both views and throws if either is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/register_commodity.xml, as the Android Gradle plugin would generate it.
 */
public final class RegisterCommodityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  private RegisterCommodityBinding(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView, @NonNull TextView emptyView) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RegisterCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; when attachToParent is true, the parent must
    // not be null.
    View root = inflater.inflate(R.layout.register_commodity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterCommodityBinding bind(@NonNull View rootView) {
    // Both lookups run before any check is made.
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    TextView emptyView = rootView.findViewById(R.id.empty_view);
    // One message covers both views, so the exception does not say which one was absent.
    if (recyclerView == null || emptyView == null) {
      throw new NullPointerException("Missing required view in register_commodity");
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new RegisterCommodityBinding((LinearLayout) rootView, recyclerView, emptyView);
  }
}
