// View binding of res/layout/category_item_row.xml, written by hand as the Android Gradle plugin would generate it.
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
import jp.cyrinix.code.view.purchase.CircleView;

/**
 * Exposes five children of the row layout: a CircleView, an icon ImageView, two TextViews with IDs
 * name and children, and an arrow ImageView, all under a LinearLayout root; instances are made
 * only through bind.
 */
public final class ErrorText implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleView colorIndicator;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView name;

  /**
   * A TextView like name, not a collection; it holds the view whose ID is children.
   */
  @NonNull
  public final TextView children;

  @NonNull
  public final ImageView arrow;

  private ErrorText(@NonNull LinearLayout rootView, @NonNull CircleView colorIndicator, @NonNull ImageView iconImage, @NonNull TextView name, @NonNull TextView children, @NonNull ImageView arrow) {
    this.rootView = rootView;
    this.colorIndicator = colorIndicator;
    this.iconImage = iconImage;
    this.name = name;
    this.children = children;
    this.arrow = arrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorText inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorText inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is referenced through the fully qualified R class because this file imports no R;
    // attaching is done separately so bind receives the inflated root rather than the parent.
    View root = inflater.inflate(jp.cyrinix.code.R.layout.category_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorText bind(@NonNull View rootView) {
    // Checks the five IDs in field order and breaks at the first absent one; for a row missing
    // both name and arrow, id ends as name and only that is reported.
    int id;
    missingId: {
      id = jp.cyrinix.code.R.id.colorIndicator;
      CircleView colorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (colorIndicator == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.children;
      TextView children = ViewBindings.findChildViewById(rootView, id);
      if (children == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }
      return new ErrorText((LinearLayout) rootView, colorIndicator, iconImage, name, children, arrow);
    }
    // getResourceName gives the package-qualified entry name, so the message identifies the ID
    // even though the code holds only an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
