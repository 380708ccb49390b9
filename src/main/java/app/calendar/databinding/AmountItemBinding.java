// View binding of res/layout/amount_item.xml, written by hand as the Android Gradle plugin would generate it.
package app.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a LinearLayout root holding a topLevelContents LinearLayout and income, expense and
 * balance TextViews. The root stays private and is reached only through getRoot.
 */
public final class AmountItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout topLevelContents;

  @NonNull
  public final TextView incomeText;

  @NonNull
  public final TextView expenseText;

  @NonNull
  public final TextView balanceText;

  private AmountItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout topLevelContents, @NonNull TextView incomeText, @NonNull TextView expenseText, @NonNull TextView balanceText) {
    this.rootView = rootView;
    this.topLevelContents = topLevelContents;
    this.incomeText = incomeText;
    this.expenseText = expenseText;
    this.balanceText = balanceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the view is inflated detached and never added anywhere.
   */
  @NonNull
  public static AmountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root. parent still
    // supplies layout parameters, and any requested attaching is done afterwards by addView.
    View root = inflater.inflate(jp.cyrinix.code.R.layout.amount_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmountItemBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order topLevelContents, incomeText, expenseText, balanceText,
    // with id set before each lookup. The first missing child breaks out with id still naming it;
    // for example, a layout lacking only balanceText reports the balanceText id.
    missingId: {
      id = jp.cyrinix.code.R.id.topLevelContents;
      LinearLayout topLevelContents = ViewBindings.findChildViewById(rootView, id);
      if (topLevelContents == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.incomeText;
      TextView incomeText = ViewBindings.findChildViewById(rootView, id);
      if (incomeText == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.expenseText;
      TextView expenseText = ViewBindings.findChildViewById(rootView, id);
      if (expenseText == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }
      return new AmountItemBinding((LinearLayout) rootView, topLevelContents, incomeText, expenseText, balanceText);
    }
    // Resolves the id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
