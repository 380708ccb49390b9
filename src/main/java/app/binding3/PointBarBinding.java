/*
 * Binds a point bar: a root LinearLayout holding a tamaru point button with its point and
 * unapproved point texts, and a code coin button with its text. The one-argument inflate delegates
 * to the three-argument one with no parent, which inflates the layout and calls bind. bind
 * collects the five children by id and passes them, with the root, to the constructor.
 */
package app.binding3;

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
 * View binding of res/layout/point_bar.xml, as the Android Gradle plugin would generate it.
 */
public final class PointBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tamaruPointButton;

  @NonNull
  public final TextView tamaruPointText;

  @NonNull
  public final TextView unapprovedTamaruPointText;

  @NonNull
  public final LinearLayout codeCoinButton;

  @NonNull
  public final TextView codeCoinText;

  private PointBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tamaruPointButton,
      @NonNull TextView tamaruPointText, @NonNull TextView unapprovedTamaruPointText,
      @NonNull LinearLayout codeCoinButton, @NonNull TextView codeCoinText) {
    this.rootView = rootView;
    this.tamaruPointButton = tamaruPointButton;
    this.tamaruPointText = tamaruPointText;
    this.unapprovedTamaruPointText = unapprovedTamaruPointText;
    this.codeCoinButton = codeCoinButton;
    this.codeCoinText = codeCoinText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only gives layout params. addView follows when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.point_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointBarBinding bind(@NonNull View rootView) {
    // findViewById searches the root and its descendants and returns null for an absent id. The
    // results are cast and stored as returned, and the root must be a LinearLayout.
    return new PointBarBinding((LinearLayout) rootView,
        (LinearLayout) rootView.findViewById(R.id.tamaruPointButton),
        (TextView) rootView.findViewById(R.id.tamaruPointText),
        (TextView) rootView.findViewById(R.id.unapprovedTamaruPointText),
        (LinearLayout) rootView.findViewById(R.id.codeCoinButton),
        (TextView) rootView.findViewById(R.id.codeCoinText));
  }
}
