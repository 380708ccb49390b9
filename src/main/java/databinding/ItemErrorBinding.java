/*
 * Binds the item_error layout: a LinearLayout root holding a title text and a reload control,
 * which is itself a LinearLayout containing its own label. inflate creates the tree unattached,
 * adds it to parent when asked, and passes it to bind. bind resolves the three children in a fixed
 * order and throws a NullPointerException naming the first ID that is missing.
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
 * View binding of res/layout/item_error.xml, as the Android Gradle plugin would generate it.
 */
public final class ItemErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as a LinearLayout container, so Button-specific API is not available on it, and its text
   * is reached through reloadButtonText instead.
   */
  @NonNull
  public final LinearLayout reloadButton;

  @NonNull
  public final TextView reloadButtonText;

  private ItemErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull LinearLayout reloadButton, @NonNull TextView reloadButtonText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.reloadButton = reloadButton;
    this.reloadButtonText = reloadButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so that the returned root is the layout's own root. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemErrorBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still identifies the failed child.
    // The lookups run in the order title_text, reload_button, reload_button_text, which means that
    // if all three are missing, the message names title_text.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.reload_button;
      LinearLayout reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.reload_button_text;
      TextView reloadButtonText = ViewBindings.findChildViewById(rootView, id);
      if (reloadButtonText == null) {
        break missingId;
      }

      return new ItemErrorBinding((LinearLayout) rootView, titleText, reloadButton, reloadButtonText);
    }
    // getResourceName turns the failed ID into a package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
