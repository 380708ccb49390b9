package app.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of res/layout/settings_button_item.xml, as the Android Gradle plugin would generate it. */
public final class ButtonItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  // The household graph's button row (app.summary.items.ButtonItem) sets its text and click on
  // these; the row is one TextView, which is both.
  @NonNull
  public final View button;

  @NonNull
  public final TextView buttonText;

  private ButtonItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
    this.button = rootView;
    this.buttonText = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(jp.cyrinix.code.R.layout.settings_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ButtonItemBinding((TextView) rootView);
  }
}
