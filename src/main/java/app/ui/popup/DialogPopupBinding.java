/*
 * Binds the popup dialog layout's root FrameLayout and four children: a base FrameLayout, two
 * ImageViews and a TextView. inflate creates the view tree and passes it to bind. bind looks each
 * child up by id and builds the binding in one step.
 */
package app.ui.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/dialog_popup.xml, as the Android Gradle plugin would generate it.
 */
public final class DialogPopupBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout baseLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageCustomEgg;

  @NonNull
  public final TextView text;

  private DialogPopupBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout baseLayout, @NonNull ImageView image, @NonNull ImageView imageCustomEgg, @NonNull TextView text) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.image = image;
    this.imageCustomEgg = imageCustomEgg;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. When attachToParent is true, the root is added by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupBinding bind(@NonNull View rootView) {
    // findViewById's generic return type is inferred from each constructor parameter, so the
    // argument order decides which view each field receives.
    return new DialogPopupBinding((FrameLayout) rootView, rootView.findViewById(R.id.base_layout), rootView.findViewById(R.id.image), rootView.findViewById(R.id.image_custom_egg), rootView.findViewById(R.id.text));
  }
}
