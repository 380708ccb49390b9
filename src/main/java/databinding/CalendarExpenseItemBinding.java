/*
 * Binds one calendar expense row. inflate creates the calendar_expense_item tree, and bind
 * collects a CircleView, an icon ImageView and three TextViews from below its LinearLayout root.
 * Lookups run in the order colour view, icon, category name, memo, amount. The first lookup that
 * comes back null ends the search with a NullPointerException carrying that view's resource name.
 * Each field is final and non-null, set once by the private constructor.
 */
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
import jp.cyrinix.code.R;
import jp.cyrinix.code.view.purchase.CircleView;

/**
 * View binding of res/layout/calendar_expense_item.xml, as the Android Gradle plugin would generate it.
 */
public final class CalendarExpenseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleView categoryColorView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView categoryNameView;

  @NonNull
  public final TextView memo;

  @NonNull
  public final TextView expenseAmountView;

  private CalendarExpenseItemBinding(@NonNull LinearLayout rootView, @NonNull CircleView categoryColorView, @NonNull ImageView iconImage, @NonNull TextView categoryNameView, @NonNull TextView memo, @NonNull TextView expenseAmountView) {
    this.rootView = rootView;
    this.categoryColorView = categoryColorView;
    this.iconImage = iconImage;
    this.categoryNameView = categoryNameView;
    this.memo = memo;
    this.expenseAmountView = expenseAmountView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The one-argument form passes no parent and no attach. The returned root therefore has no
   * layout params from its XML and must get them when a container adds it.
   */
  @NonNull
  public static CalendarExpenseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarExpenseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_expense_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarExpenseItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup result is cast to CircleView on assignment, so a view of another type under
      // category_color_view throws ClassCastException instead of taking the break path.
      id = R.id.category_color_view;
      CircleView categoryColorView = ViewBindings.findChildViewById(rootView, id);
      if (categoryColorView == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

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

      // Reached only when all five lookups succeed. The LinearLayout cast requires the layout's
      // root element to be a LinearLayout.
      return new CalendarExpenseItemBinding((LinearLayout) rootView, categoryColorView, iconImage, categoryNameView, memo, expenseAmountView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
