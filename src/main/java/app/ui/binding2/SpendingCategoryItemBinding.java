/*
 * Gives typed access to the seven views of a spending category row: the color circle, the category
 * and adjust icons, and four texts. inflate builds the row from its layout and hands it to bind.
 * bind resolves each view by id beneath the root, throws if any is missing, and casts the root to
 * LinearLayout. As a result, a binding only exists with every field set.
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
 * View binding of res/layout/spending_category_item.xml, as the Android Gradle plugin would generate it.
 */
public final class SpendingCategoryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CircleView colorView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView adjustIconImage;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView hierarchy;

  @NonNull
  public final TextView unknown;

  @NonNull
  public final TextView selectLv2CategoryText;

  private SpendingCategoryItemBinding(@NonNull LinearLayout root, @NonNull CircleView colorView, @NonNull ImageView iconImage, @NonNull ImageView adjustIconImage, @NonNull TextView questionText, @NonNull TextView hierarchy, @NonNull TextView unknown, @NonNull TextView selectLv2CategoryText) {
    this.root = root;
    this.colorView = colorView;
    this.iconImage = iconImage;
    this.adjustIconImage = adjustIconImage;
    this.questionText = questionText;
    this.hierarchy = hierarchy;
    this.unknown = unknown;
    this.selectLv2CategoryText = selectLv2CategoryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SpendingCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpendingCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the root take its layout params from
    // parent without being added twice. The addView below does the attaching.
    View root = inflater.inflate(R.layout.spending_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that contains these ids. Only the ids and the root's class are checked,
   * not the layout the tree came from.
   */
  @NonNull
  public static SpendingCategoryItemBinding bind(@NonNull View rootView) {
    CircleView colorView = rootView.findViewById(R.id.color_view);
    ImageView iconImage = rootView.findViewById(R.id.icon_image);
    ImageView adjustIconImage = rootView.findViewById(R.id.adjust_icon_image);
    TextView questionText = rootView.findViewById(R.id.question_text);
    TextView hierarchy = rootView.findViewById(R.id.hierarchy);
    TextView unknown = rootView.findViewById(R.id.unknown);
    TextView selectLv2CategoryText = rootView.findViewById(R.id.select_lv2_category_text);
    // All seven lookups are checked together, so the message names the layout but not the missing
    // view.
    if (colorView == null || iconImage == null || adjustIconImage == null || questionText == null || hierarchy == null || unknown == null || selectLv2CategoryText == null) {
      throw new NullPointerException("Missing required view in spending_category_item");
    }
    // The arguments must follow the constructor's order. Swapping two views of the same type, such
    // as the two ImageViews or two of the TextViews, would still compile but bind the wrong view.
    return new SpendingCategoryItemBinding((LinearLayout) rootView, colorView, iconImage, adjustIconImage, questionText, hierarchy, unknown, selectLv2CategoryText);
  }
}
