// View binding of res/layout/item_category_preview.xml, written by hand as the Android Gradle plugin would generate it.
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.cyrinix.code.view.purchase.CircleView;

/**
 * Holds the color circle, icon and hint of a category preview. Instances come only from bind,
 * after every child has been found.
 */
public final class CategoryPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleView colorView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView hint;

  private CategoryPreviewBinding(@NonNull FrameLayout rootView, @NonNull CircleView colorView, @NonNull ImageView iconImage, @NonNull TextView hint) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.iconImage = iconImage;
    this.hint = hint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that bind gets the preview's own root. The parent, when given,
    // only supplies layout params until addView runs.
    View root = inflater.inflate(jp.cyrinix.code.R.layout.item_category_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its id first, and a missing view breaks out with id still
    // naming that view. The code after the block can then report exactly which view is absent.
    missingId: {
      id = jp.cyrinix.code.R.id.colorView;
      // findChildViewById searches the children of rootView rather than rootView itself, so an id
      // placed on the root would not be found here.
      CircleView colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }
      return new CategoryPreviewBinding((FrameLayout) rootView, colorView, iconImage, hint);
    }
    // Example: if colorView and iconImage are found but hint is not, id holds R.id.hint, and the
    // message carries that id's full resource name in the form package:id/hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
