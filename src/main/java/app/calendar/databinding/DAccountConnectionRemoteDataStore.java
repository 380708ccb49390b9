/*
 * Binds count_text_item: inflate creates the layout and passes its root to bind, which finds the
 * required countText view and stores it with the root in final fields. A missing countText, or a
 * root that is not a LinearLayout, makes binding throw rather than return a partial binding.
 */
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

/** View binding of res/layout/count_text_item.xml, as the Android Gradle plugin would generate it. */
public final class DAccountConnectionRemoteDataStore implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countText;

  private DAccountConnectionRemoteDataStore(@NonNull LinearLayout rootView, @NonNull TextView countText) {
    this.rootView = rootView;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DAccountConnectionRemoteDataStore inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DAccountConnectionRemoteDataStore inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params while
    // returning the root itself. attachToParent true needs a non-null parent.
    View root = inflater.inflate(jp.cyrinix.code.R.layout.count_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DAccountConnectionRemoteDataStore bind(@NonNull View rootView) {
    TextView countText = ViewBindings.findChildViewById(rootView, jp.cyrinix.code.R.id.countText);
    if (countText == null) {
      // The message names the missing view by its resource name, taken from the root's resources.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(jp.cyrinix.code.R.id.countText)));
    }
    return new DAccountConnectionRemoteDataStore((LinearLayout) rootView, countText);
  }
}
