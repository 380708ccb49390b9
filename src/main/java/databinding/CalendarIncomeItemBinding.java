/*
 * Binds one calendar income row. bind finds the category name, memo and amount TextViews under the
 * LinearLayout root, in that order, and throws a NullPointerException naming the first missing id.
 * Compared with the expense row binding, it has no colour circle and no icon.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/calendar_income_item.xml, as the Android Gradle plugin would generate it.
 */
public final class CalendarIncomeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryNameView;

  @NonNull
  public final TextView memo;

  /**
   * Looked up under the same id, expense_amount_view, that the expense row uses, so callers set
   * the amount through expenseAmountView in both bindings.
   */
  @NonNull
  public final TextView expenseAmountView;

  private CalendarIncomeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryNameView, @NonNull TextView memo, @NonNull TextView expenseAmountView) {
    this.rootView = rootView;
    this.categoryNameView = categoryNameView;
    this.memo = memo;
    this.expenseAmountView = expenseAmountView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarIncomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarIncomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_income_item, parent, false);
    // With attachToParent true, the view is added at the end of parent's children, after the
    // inflater built its layout params from parent. A null parent is only valid when
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarIncomeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.category_name_view;
      TextView categoryNameView = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameView == null) {
        break missingId;
      }

      id = R.id.memo;
      TextView memo = ViewBindings.findChildViewById(rootView, id);
      if (memo == null) {
        break missingId;
      }

      id = R.id.expense_amount_view;
      TextView expenseAmountView = ViewBindings.findChildViewById(rootView, id);
      if (expenseAmountView == null) {
        break missingId;
      }

      return new CalendarIncomeItemBinding((LinearLayout) rootView, categoryNameView, memo, expenseAmountView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
