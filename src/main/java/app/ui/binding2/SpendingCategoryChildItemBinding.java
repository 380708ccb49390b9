/*
 * Gives typed access to the four child views of a spending category child row: the name and
 * children texts, the color circle and the icon. Both inflate overloads end in bind. bind looks
 * the views up by id under the root and throws if any is absent, so every field is set once a
 * binding exists. The root is exposed as a LinearLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import jp.cyrinix.code.view.purchase.CircleView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/spending_category_child_item.xml, as the Android Gradle plugin would generate it.
 */
public final class SpendingCategoryChildItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView children;

  @NonNull
  public final CircleView colorView;

  @NonNull
  public final ImageView iconImage;

  private SpendingCategoryChildItemBinding(@NonNull LinearLayout root, @NonNull TextView name, @NonNull TextView children, @NonNull CircleView colorView, @NonNull ImageView iconImage) {
    this.root = root;
    this.name = name;
    this.children = children;
    this.colorView = colorView;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SpendingCategoryChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpendingCategoryChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when a parent is given. The parent still supplies the
    // root's layout params, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.spending_category_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpendingCategoryChildItemBinding bind(@NonNull View rootView) {
    TextView name = rootView.findViewById(R.id.name);
    TextView children = rootView.findViewById(R.id.children);
    CircleView colorView = rootView.findViewById(R.id.color_view);
    ImageView iconImage = rootView.findViewById(R.id.icon_image);
    // One check covers all four lookups, so the message names the layout but not which id was
    // missing.
    if (name == null || children == null || colorView == null || iconImage == null) {
      throw new NullPointerException("Missing required view in spending_category_child_item");
    }
    // The cast throws ClassCastException if rootView is not a LinearLayout.
    return new SpendingCategoryChildItemBinding((LinearLayout) rootView, name, children, colorView, iconImage);
  }
}
