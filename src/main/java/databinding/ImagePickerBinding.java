/*
 * Holds typed references to the children of the image_picker layout. inflate builds the view tree
 * without attaching it, adds it to parent only when asked, and then passes the root to bind. bind
 * looks up each required child by ID and returns an immutable binding. If a child is missing, bind
 * throws a NullPointerException naming the first ID it could not find, so a caller never receives
 * a binding with a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/image_picker.xml, as the Android Gradle plugin would generate it.
 */
public final class ImagePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView hint;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final ImageView image;

  private ImagePickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView hint, @NonNull FrameLayout imageFrame, @NonNull ImageView image) {
    this.rootView = rootView;
    this.icon = icon;
    this.hint = hint;
    this.imageFrame = imageFrame;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attach set to false and added by hand afterwards, because
    // LayoutInflater.inflate with attach true returns the parent rather than the layout root. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePickerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break as soon as a lookup returns null, and id still holds the
    // ID that failed. For example, if icon is found but hint is not, id is R.id.hint and the
    // message names that resource.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.image_frame;
      FrameLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root element is
      // of any other type.
      return new ImagePickerBinding((LinearLayout) rootView, icon, hint, imageFrame, image);
    }
    // getResourceName turns the failed ID into a package:type/name string, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
