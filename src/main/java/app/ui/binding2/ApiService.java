/*
 * Inflates or wraps the bonus prize row layout and holds its icon, name and point views. inflate
 * always inflates detached and optionally adds the row to parent. bind then casts the root to
 * LinearLayout and fetches the three children by id, casting each to its widget type.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/item_bonus_prize.xml (a bonus egg's prize row), as the Android
 * Gradle plugin would generate it; the row names it ApiService.
 */
public final class ApiService implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bonusIcon;

  @NonNull
  public final TextView bonusName;

  @NonNull
  public final TextView bonusPoint;

  private ApiService(@NonNull LinearLayout rootView, @NonNull ImageView bonusIcon, @NonNull TextView bonusName, @NonNull TextView bonusPoint) {
    this.rootView = rootView;
    this.bonusIcon = bonusIcon;
    this.bonusName = bonusName;
    this.bonusPoint = bonusPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApiService inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent. Passing parent in either case lets the inflater
    // derive the row's layout params from it.
    View root = inflater.inflate(R.layout.item_bonus_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApiService bind(@NonNull View rootView) {
    return new ApiService((LinearLayout) rootView,
        (ImageView) rootView.findViewById(R.id.bonusIcon),
        (TextView) rootView.findViewById(R.id.bonusName),
        (TextView) rootView.findViewById(R.id.bonusPoint));
  }
}
