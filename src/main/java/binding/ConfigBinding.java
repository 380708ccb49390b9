/*
 * Binds the settings layout, which has a sound switch and two pairs of radio buttons, one pair for
 * the still camera mode and one for the scanner mode. inflate builds the tree and passes its root
 * to bind, which finds each control by id and casts it to its widget type.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/config.xml, as the Android Gradle plugin would generate it.
 */
public final class ConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat soundSwitch;

  @NonNull
  public final RadioButton stillCameraModeOne;

  @NonNull
  public final RadioButton stillCameraModeTwo;

  @NonNull
  public final RadioButton scannerModeOne;

  @NonNull
  public final RadioButton scannerModeTwo;

  private ConfigBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat soundSwitch,
      @NonNull RadioButton stillCameraModeOne, @NonNull RadioButton stillCameraModeTwo,
      @NonNull RadioButton scannerModeOne, @NonNull RadioButton scannerModeTwo) {
    this.rootView = rootView;
    this.soundSwitch = soundSwitch;
    this.stillCameraModeOne = stillCameraModeOne;
    this.stillCameraModeTwo = stillCameraModeTwo;
    this.scannerModeOne = scannerModeOne;
    this.scannerModeTwo = scannerModeTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly: a given parent only lends its layout params, and the view
    // is added by hand when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout and each id must name a view of the cast type, or a
    // ClassCastException is thrown here.
    return new ConfigBinding((LinearLayout) rootView,
        (SwitchCompat) rootView.findViewById(R.id.soundSwitch),
        (RadioButton) rootView.findViewById(R.id.stillCameraModeOne),
        (RadioButton) rootView.findViewById(R.id.stillCameraModeTwo),
        (RadioButton) rootView.findViewById(R.id.scannerModeOne),
        (RadioButton) rootView.findViewById(R.id.scannerModeTwo));
  }
}
