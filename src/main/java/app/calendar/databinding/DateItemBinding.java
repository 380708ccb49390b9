/*
 * Binds date_item: only the three-argument inflate exists, so callers always supply parent and
 * attachToParent. It inflates the layout and passes the root to bind, which requires a date_text
 * view and a LinearLayout root.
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

/** View binding of res/layout/date_item.xml, as the Android Gradle plugin would generate it. */
public final class DateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  private DateItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but attached only on request. A
    // null parent therefore works only with attachToParent false.
    View root = inflater.inflate(jp.cyrinix.code.R.layout.date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateItemBinding bind(@NonNull View rootView) {
    // The id is kept in a local so the same value drives both the lookup and the resource name in
    // the error.
    int id = jp.cyrinix.code.R.id.date_text;
    TextView dateText = ViewBindings.findChildViewById(rootView, id);
    if (dateText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new DateItemBinding((LinearLayout) rootView, dateText);
  }
}
