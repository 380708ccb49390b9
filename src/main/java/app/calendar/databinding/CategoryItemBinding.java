// View binding of res/layout/category_item.xml, written by hand as the Android Gradle plugin would generate it.
package app.calendar.databinding;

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
import jp.cyrinix.code.view.purchase.CircleView;

/**
 * Binding for a category row: a LinearLayout root with an item container, two CircleViews, an icon
 * ImageView, name and amount TextViews, and a divider View, all required.
 */
public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final CircleView iconColorView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final CircleView level3CategoryCircle;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView categoryAmount;

  /**
   * Typed as a plain View, so any widget with the itemDivider id satisfies the lookup.
   */
  @NonNull
  public final View itemDivider;

  private CategoryItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemContainer, @NonNull CircleView iconColorView, @NonNull ImageView iconView, @NonNull CircleView level3CategoryCircle, @NonNull TextView categoryName, @NonNull TextView categoryAmount, @NonNull View itemDivider) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.iconColorView = iconColorView;
    this.iconView = iconView;
    this.level3CategoryCircle = level3CategoryCircle;
    this.categoryName = categoryName;
    this.categoryAmount = categoryAmount;
    this.itemDivider = itemDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then adds the row to parent when attachToParent is true. With a null
   * parent, the root's own layout attributes get no parent to resolve against.
   */
  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(jp.cyrinix.code.R.layout.category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in a fixed order, itemContainer first and itemDivider last, each assigning
    // id before the search. A null result breaks out carrying that id, so only the first missing
    // child is reported; a row missing both categoryName and itemDivider reports categoryName.
    missingId: {
      id = jp.cyrinix.code.R.id.itemContainer;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.iconColorView;
      // findChildViewById is generic, so its result is cast to CircleView at the assignment. A
      // view of another type under this id throws ClassCastException rather than breaking out.
      CircleView iconColorView = ViewBindings.findChildViewById(rootView, id);
      if (iconColorView == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.level3CategoryCircle;
      CircleView level3CategoryCircle = ViewBindings.findChildViewById(rootView, id);
      if (level3CategoryCircle == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.categoryAmount;
      TextView categoryAmount = ViewBindings.findChildViewById(rootView, id);
      if (categoryAmount == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.itemDivider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }
      return new CategoryItemBinding((LinearLayout) rootView, itemContainer, iconColorView, iconView, level3CategoryCircle, categoryName, categoryAmount, itemDivider);
    }
    // Reached only through a break. getResourceName turns id into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
