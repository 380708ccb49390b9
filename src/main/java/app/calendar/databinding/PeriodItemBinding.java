// View binding of res/layout/period_item.xml, written by hand as the Android Gradle plugin would generate it.
package app.calendar.databinding;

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

/**
 * Binds period_item, keeping its LinearLayout root with a title text, a period text and a setting
 * image view, all of which are required. The private constructor leaves inflate and bind as the
 * only entry points.
 */
public final class PeriodItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final ImageView settingButton;

  private PeriodItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView periodText, @NonNull ImageView settingButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.periodText = periodText;
    this.settingButton = settingButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeriodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeriodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. The root is added to parent by hand when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(jp.cyrinix.code.R.layout.period_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeriodItemBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in the order titleText, periodText, settingButton, each setting id
    // first. If periodText is missing, id is periodText at the break and settingButton is never
    // searched.
    missingId: {
      id = jp.cyrinix.code.R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.periodText;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.settingButton;
      ImageView settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }
      // Reached only when all three views exist; a root that is not a LinearLayout throws
      // ClassCastException.
      return new PeriodItemBinding((LinearLayout) rootView, titleText, periodText, settingButton);
    }
    // The resource name of id gives the error a readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
