/*
 * Binds the global_menu layout: five TextViews with button IDs, a FrameLayout badge with a count
 * TextView, and one more plain View, all under a LinearLayout root. bind resolves every ID with
 * findViewById and passes the results, cast to their field types, straight to the constructor in
 * declaration order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/global_menu.xml, as the Android Gradle plugin would generate it.
 */
public final class GlobalMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeButton;

  @NonNull
  public final TextView calendarButton;

  @NonNull
  public final TextView selectionButton;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final TextView refreshButton;

  /**
   * Typed as FrameLayout, so the view with ID likeBadge must be that class for bind's cast to
   * succeed.
   */
  @NonNull
  public final FrameLayout likeBadge;

  @NonNull
  public final TextView likeCount;

  /**
   * Kept as a plain View, so its lookup in bind is the only one without a cast and the layout may
   * use any view class for it.
   */
  @NonNull
  public final View noopButton;

  private GlobalMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView homeButton,
      @NonNull TextView calendarButton, @NonNull TextView selectionButton,
      @NonNull TextView searchButton, @NonNull TextView refreshButton,
      @NonNull FrameLayout likeBadge, @NonNull TextView likeCount, @NonNull View noopButton) {
    this.rootView = rootView;
    this.homeButton = homeButton;
    this.calendarButton = calendarButton;
    this.selectionButton = selectionButton;
    this.searchButton = searchButton;
    this.refreshButton = refreshButton;
    this.likeBadge = likeBadge;
    this.likeCount = likeCount;
    this.noopButton = noopButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to addView below so that bind
    // gets the menu's root rather than the parent.
    View root = inflater.inflate(R.layout.global_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalMenuBinding bind(@NonNull View rootView) {
    // Argument order mirrors the constructor; the five TextView arguments in a row share a type,
    // so swapping two would compile but bind the wrong views.
    return new GlobalMenuBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.homeButton),
        (TextView) rootView.findViewById(R.id.calendarButton),
        (TextView) rootView.findViewById(R.id.selectionButton),
        (TextView) rootView.findViewById(R.id.searchButton),
        (TextView) rootView.findViewById(R.id.refreshButton),
        (FrameLayout) rootView.findViewById(R.id.likeBadge),
        (TextView) rootView.findViewById(R.id.likeCount),
        rootView.findViewById(R.id.noopButton));
  }
}
