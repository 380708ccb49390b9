/*
 * Binds date_header_item: inflate builds the layout and hands the root to bind, which finds the
 * date_text view and keeps it with the root in public final fields. The root is reachable both
 * through the field root and through getRoot.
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
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/date_header_item.xml, as the Android Gradle plugin would generate it.
 */
public final class DateHeaderItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView dateText;

  private DateHeaderItemBinding(@NonNull LinearLayout root, @NonNull TextView dateText) {
    this.root = root;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DateHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.date_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateHeaderItemBinding bind(@NonNull View rootView) {
    // View.findViewById also matches the root itself and any descendant. A missing view gives
    // null, which leads to the exception below.
    TextView dateText = rootView.findViewById(R.id.date_text);
    if (dateText == null) {
      // The message names the layout rather than the missing id.
      throw new NullPointerException("Missing required view in date_header_item");
    }
    return new DateHeaderItemBinding((LinearLayout) rootView, dateText);
  }
}
