/*
 * Binds activity_commodity_choose: a list in a RecyclerView plus a confirm button and a button for
 * a new commodity, under a linear root. inflate builds the tree and passes it to bind, which finds
 * the three children, rejects the tree if any is absent and otherwise stores them as final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/activity_commodity_choose.xml, as the Android Gradle plugin would generate it.
 */
public final class ActivityCommodityChooseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button newCommodityButton;

  private ActivityCommodityChooseBinding(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView, @NonNull Button confirmButton, @NonNull Button newCommodityButton) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.confirmButton = confirmButton;
    this.newCommodityButton = newCommodityButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCommodityChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommodityChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent can still provide layout params; the view is added
    // to the parent only afterwards, which needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_commodity_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommodityChooseBinding bind(@NonNull View rootView) {
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    Button confirmButton = rootView.findViewById(R.id.confirm_button);
    Button newCommodityButton = rootView.findViewById(R.id.new_commodity_button);
    // The three lookups are tested together, so the exception says only that some required view of
    // this layout is absent.
    if (recyclerView == null || confirmButton == null || newCommodityButton == null) {
      throw new NullPointerException("Missing required view in activity_commodity_choose");
    }
    // rootView is cast unchecked to LinearLayout; a different root type throws ClassCastException
    // here.
    return new ActivityCommodityChooseBinding((LinearLayout) rootView, recyclerView, confirmButton, newCommodityButton);
  }
}
