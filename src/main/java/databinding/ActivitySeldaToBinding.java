/*
 * Binds activity_selda_to, whose LinearLayout root contains a toolbar, a progress bar with a
 * status line, a cover view, detail and close controls and a list. inflate builds the tree and
 * hands the root to bind, which fetches each view in turn and stops at the first missing one with
 * a NullPointerException naming that id. The private constructor runs only after all lookups
 * succeed, so a binding holds no null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/activity_selda_to.xml, as the Android Gradle plugin would generate it.
 */
public final class ActivitySeldaToBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textStatus;

  /**
   * Held as a plain View, so any view class is accepted at this id.
   */
  @NonNull
  public final View contentsCover;

  @NonNull
  public final Button buttonDetail;

  /**
   * Typed LinearLayout rather than Button; the layout's view at buttonClose must be a LinearLayout
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout buttonClose;

  @NonNull
  public final TextView textCloseLabel;

  /** The household-book settings rows (SeldaToActivity); empty on the transfer progress screen. */
  @NonNull
  public final RecyclerView list;

  private ActivitySeldaToBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ProgressBar progress, @NonNull TextView textStatus, @NonNull View contentsCover, @NonNull Button buttonDetail, @NonNull LinearLayout buttonClose, @NonNull TextView textCloseLabel, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.progress = progress;
    this.textStatus = textStatus;
    this.contentsCover = contentsCover;
    this.buttonDetail = buttonDetail;
    this.buttonClose = buttonClose;
    this.textCloseLabel = textCloseLabel;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeldaToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies only layout params to the inflater; the root is appended to it afterwards when
   * attachToParent is true, so bind works on the layout's own root and not on parent.
   */
  @NonNull
  public static ActivitySeldaToBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_selda_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeldaToBinding bind(@NonNull View rootView) {
    // findViewById is generic in its return type, so a view of another class at the id throws
    // ClassCastException on this assignment rather than yielding null.
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    // getResourceName turns the numeric id into its package:type/name form, so a missing view is
    // reported by its layout id instead of a number.
    if (toolbar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
    ProgressBar progress = rootView.findViewById(R.id.progress);
    if (progress == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress));
    TextView textStatus = rootView.findViewById(R.id.textStatus);
    if (textStatus == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textStatus));
    View contentsCover = rootView.findViewById(R.id.contentsCover);
    if (contentsCover == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentsCover));
    Button buttonDetail = rootView.findViewById(R.id.buttonDetail);
    if (buttonDetail == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonDetail));
    LinearLayout buttonClose = rootView.findViewById(R.id.buttonClose);
    if (buttonClose == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonClose));
    TextView textCloseLabel = rootView.findViewById(R.id.textCloseLabel);
    if (textCloseLabel == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textCloseLabel));
    RecyclerView list = rootView.findViewById(R.id.list);
    if (list == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.list));
    // Reached only when all eight lookups returned views; the root cast still throws
    // ClassCastException if the top element is not a LinearLayout.
    return new ActivitySeldaToBinding((LinearLayout) rootView, toolbar, progress, textStatus, contentsCover, buttonDetail, buttonClose, textCloseLabel, list);
  }
}
