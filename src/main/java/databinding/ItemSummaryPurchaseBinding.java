// View binding of res/layout/item_summary_purchase.xml, written by hand as the Android Gradle plugin would generate it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Exposes the five child views of item_summary_purchase under a LinearLayout root. Resource IDs
 * are written fully qualified as jp.cyrinix.code.R because R is not imported here.
 */
public final class ItemSummaryPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView markCommodity;

  @NonNull
  public final TextView commodityName;

  @NonNull
  public final TextView otherCommodities;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView totalPrice;

  /**
   * Stores the views as given; all lookup and checking happens in bind.
   */
  private ItemSummaryPurchaseBinding(@NonNull LinearLayout rootView, @NonNull ImageView markCommodity, @NonNull TextView commodityName, @NonNull TextView otherCommodities, @NonNull TextView description, @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.markCommodity = markCommodity;
    this.commodityName = commodityName;
    this.otherCommodities = otherCommodities;
    this.description = description;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSummaryPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the addView branch in the three-argument overload is
    // skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSummaryPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so the returned root is the layout root and not
    // parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(jp.cyrinix.code.R.layout.item_summary_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSummaryPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // The children are resolved in the order markCommodity, commodityName, otherCommodities,
    // description, totalPrice, and the first null breaks out with id still set. For example, if
    // only description is missing, id is R.id.description when the block ends.
    missingId: {
      id = jp.cyrinix.code.R.id.markCommodity;
      ImageView markCommodity = ViewBindings.findChildViewById(rootView, id);
      if (markCommodity == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.commodityName;
      TextView commodityName = ViewBindings.findChildViewById(rootView, id);
      if (commodityName == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.otherCommodities;
      TextView otherCommodities = ViewBindings.findChildViewById(rootView, id);
      if (otherCommodities == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.totalPrice;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }
      // Reached only when all five lookups succeeded. The root is cast to LinearLayout, which
      // throws if the layout's root element is of another type.
      return new ItemSummaryPurchaseBinding((LinearLayout) rootView, markCommodity, commodityName, otherCommodities, description, totalPrice);
    }
    // getResourceName turns the failed ID into a package:type/name string, so the message names
    // the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
