// View binding of res/layout/purchase_item_row.xml, written by hand as the Android Gradle plugin would generate it.
package app.ui.binding2;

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
 * Binds one purchase item row: a color circle, three images (icon, adjustment icon and check
 * mark), an overlay view, and four text views for question, name, hierarchy and price. Every field
 * is set once, from bind, after all nine children have been found.
 */
public final class PurchaseItemRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleView colorView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView adjustmentIconImage;

  /**
   * Typed as plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View checkOrangeCover;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView hierarchy;

  @NonNull
  public final TextView price;

  private PurchaseItemRowBinding(@NonNull LinearLayout rootView, @NonNull CircleView colorView, @NonNull ImageView iconImage, @NonNull ImageView adjustmentIconImage, @NonNull View checkOrangeCover, @NonNull ImageView checkImage, @NonNull TextView questionText, @NonNull TextView name, @NonNull TextView hierarchy, @NonNull TextView price) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.iconImage = iconImage;
    this.adjustmentIconImage = adjustmentIconImage;
    this.checkOrangeCover = checkOrangeCover;
    this.checkImage = checkImage;
    this.questionText = questionText;
    this.name = name;
    this.hierarchy = hierarchy;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that bind wraps the row's own LinearLayout. The optional
    // parent only supplies layout params until addView attaches the row.
    View root = inflater.inflate(jp.cyrinix.code.R.layout.purchase_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseItemRowBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in field order and stop at the first null. Because id is reassigned
    // before each lookup, the exception after the block names exactly that first missing view.
    missingId: {
      id = jp.cyrinix.code.R.id.colorView;
      // findChildViewById looks among the children of rootView, not at rootView itself, and its
      // result is cast by inference to the local variable's declared type.
      CircleView colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.adjustmentIconImage;
      ImageView adjustmentIconImage = ViewBindings.findChildViewById(rootView, id);
      if (adjustmentIconImage == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.checkOrangeCover;
      View checkOrangeCover = ViewBindings.findChildViewById(rootView, id);
      if (checkOrangeCover == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.checkImage;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.questionText;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }
      // Example: a row layout that has colorView through questionText but lacks name breaks here
      // with id set to R.id.name. hierarchy and price are then never looked up, and the message
      // ends in id/name.
      id = jp.cyrinix.code.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.hierarchy;
      TextView hierarchy = ViewBindings.findChildViewById(rootView, id);
      if (hierarchy == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }
      // Reached only when all nine views are non-null. The root must also be a LinearLayout, or
      // the cast throws ClassCastException.
      return new PurchaseItemRowBinding((LinearLayout) rootView, colorView, iconImage, adjustmentIconImage, checkOrangeCover, checkImage, questionText, name, hierarchy, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
