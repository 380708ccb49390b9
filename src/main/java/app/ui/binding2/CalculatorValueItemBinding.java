/*
 * Inflates or wraps the calculator value item layout and exposes its price and rest adjustment
 * price text views. Both inflate overloads go through bind, which checks both lookups and throws
 * before construction if either is missing. Once a binding exists, both fields are non-null.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/calculator_value_item.xml, as the Android Gradle plugin would generate it.
 */
public final class CalculatorValueItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView restAdjustmentPrice;

  private CalculatorValueItemBinding(@NonNull LinearLayout root, @NonNull TextView price, @NonNull TextView restAdjustmentPrice) {
    this.root = root;
    this.price = price;
    this.restAdjustmentPrice = restAdjustmentPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CalculatorValueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculatorValueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the item's own root; attaching inside the inflater
    // would hand back parent instead.
    View root = inflater.inflate(R.layout.calculator_value_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalculatorValueItemBinding bind(@NonNull View rootView) {
    TextView price = rootView.findViewById(R.id.price);
    TextView restAdjustmentPrice = rootView.findViewById(R.id.rest_adjustment_price);
    if (price == null || restAdjustmentPrice == null) {
      throw new NullPointerException("Missing required view in calculator_value_item");
    }
    // The root is cast without a type check, so a layout whose root is not a LinearLayout fails
    // here with ClassCastException, after both children were already found.
    return new CalculatorValueItemBinding((LinearLayout) rootView, price, restAdjustmentPrice);
  }
}
