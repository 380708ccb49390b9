/*
 * Wraps a layout whose root is a single TextView, inflated from settings_link_item. The
 * one-argument inflate passes no parent and does not attach. Both inflate paths end in bind, which
 * only checks for null and casts.
 */
package app.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of res/layout/settings_link_item.xml, as the Android Gradle plugin would generate it. */
public final class ActivityStartupBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ActivityStartupBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new TextView itself. When asked, the view is
    // then added to parent by hand.
    View root = inflater.inflate(jp.cyrinix.code.R.layout.settings_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartupBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityStartupBinding((TextView) rootView);
  }
}
