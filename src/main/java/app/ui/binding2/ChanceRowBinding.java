/*
 * Inflates or wraps the chance row layout: a full-screen background behind a message dialog, which
 * has a content area, the tamagoMessageMrec frame, and continue and end buttons. inflate always
 * inflates detached and optionally adds the result to parent. It then hands the view to bind,
 * which casts the root to FrameLayout and looks up the six children by id for the constructor.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/chance_row.xml (the egg message over a screen), as the Android
 * Gradle plugin would generate it.
 */
public final class ChanceRowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Typed as plain View, so any widget class may carry this id.
   */
  @NonNull
  public final View tamagoMessageFullScreenBackground;

  @NonNull
  public final LinearLayout tamagoMessageDialog;

  @NonNull
  public final LinearLayout tamagoMessageContent;

  @NonNull
  public final FrameLayout tamagoMessageMrec;

  @NonNull
  public final Button tamagoMessageContinueButton;

  @NonNull
  public final Button tamagoMessageEndButton;

  private ChanceRowBinding(@NonNull FrameLayout root, @NonNull View tamagoMessageFullScreenBackground,
      @NonNull LinearLayout tamagoMessageDialog, @NonNull LinearLayout tamagoMessageContent,
      @NonNull FrameLayout tamagoMessageMrec, @NonNull Button tamagoMessageContinueButton,
      @NonNull Button tamagoMessageEndButton) {
    this.root = root;
    this.tamagoMessageFullScreenBackground = tamagoMessageFullScreenBackground;
    this.tamagoMessageDialog = tamagoMessageDialog;
    this.tamagoMessageContent = tamagoMessageContent;
    this.tamagoMessageMrec = tamagoMessageMrec;
    this.tamagoMessageContinueButton = tamagoMessageContinueButton;
    this.tamagoMessageEndButton = tamagoMessageEndButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChanceRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params that fit it. With
    // attachToParent true, the caller must supply a non-null parent for addView.
    View view = inflater.inflate(R.layout.chance_row, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ChanceRowBinding bind(@NonNull View view) {
    // Each findViewById result is typed by inference from the matching constructor parameter, so
    // an id on a view of another class fails here with ClassCastException.
    return new ChanceRowBinding((FrameLayout) view,
        view.findViewById(R.id.tamagoMessageFullScreenBackground),
        view.findViewById(R.id.tamagoMessageDialog),
        view.findViewById(R.id.tamagoMessageContent),
        view.findViewById(R.id.tamagoMessageMrec),
        view.findViewById(R.id.tamagoMessageContinueButton),
        view.findViewById(R.id.tamagoMessageEndButton));
  }
}
