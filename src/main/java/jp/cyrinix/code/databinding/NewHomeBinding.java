/*
 * Gathers typed references to home's toolbar, notification-permission pane, purchase tutorial
 * views and progress layout, plus two nested FrameComposeBinding children. inflate builds new_home
 * and hands its root to bind. bind finds each view by id, checks that none is missing, and wraps
 * the two included views in their own bindings. Callers then reach every view through the final
 * fields with no further lookups.
 */
package jp.cyrinix.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import app.binding3.FrameComposeBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/new_home.xml, as the Android Gradle plugin would generate it.
 */
public final class NewHomeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout descriptionNotificationPermissionPane;

  @NonNull
  public final FrameLayout purchaseTutorialPane;

  @NonNull
  public final View purchaseTutorialHighlight;

  @NonNull
  public final TextView purchaseTutorialContent;

  @NonNull
  public final ImageView purchaseTutorialPointer;

  /**
   * Built by FrameComposeBinding.bind from the tab_help_popup view rather than kept as a raw view.
   */
  @NonNull
  public final FrameComposeBinding tabHelpPopup;

  @NonNull
  public final FrameComposeBinding confirmDialog;

  @NonNull
  public final LinearLayout linearLayoutProgress;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private NewHomeBinding(@NonNull FrameLayout root, @NonNull Toolbar toolbar,
      @NonNull FrameLayout descriptionNotificationPermissionPane,
      @NonNull FrameLayout purchaseTutorialPane, @NonNull View purchaseTutorialHighlight,
      @NonNull TextView purchaseTutorialContent, @NonNull ImageView purchaseTutorialPointer,
      @NonNull FrameComposeBinding tabHelpPopup, @NonNull FrameComposeBinding confirmDialog,
      @NonNull LinearLayout linearLayoutProgress) {
    this.root = root;
    this.toolbar = toolbar;
    this.descriptionNotificationPermissionPane = descriptionNotificationPermissionPane;
    this.purchaseTutorialPane = purchaseTutorialPane;
    this.purchaseTutorialHighlight = purchaseTutorialHighlight;
    this.purchaseTutorialContent = purchaseTutorialContent;
    this.purchaseTutorialPointer = purchaseTutorialPointer;
    this.tabHelpPopup = tabHelpPopup;
    this.confirmDialog = confirmDialog;
    this.linearLayoutProgress = linearLayoutProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent and unattached; the caller places getRoot() itself.
   */
  @NonNull
  public static NewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies the root's layout params; the explicit addView
    // below attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewHomeBinding bind(@NonNull View rootView) {
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    FrameLayout pane = rootView.findViewById(R.id.description_notification_permission_pane);
    FrameLayout tutorialPane = rootView.findViewById(R.id.purchase_tutorial_pane);
    View highlight = rootView.findViewById(R.id.purchase_tutorial_highlight);
    TextView content = rootView.findViewById(R.id.purchase_tutorial_content);
    ImageView pointer = rootView.findViewById(R.id.purchase_tutorial_pointer);
    // The two included layouts are first looked up as plain views, so the null check covers them
    // before their own bindings are built.
    View tabHelpPopup = rootView.findViewById(R.id.tab_help_popup);
    View confirmDialog = rootView.findViewById(R.id.confirm_dialog);
    LinearLayout progress = rootView.findViewById(R.id.linear_layout_progress);
    // All nine lookups are required; any missing id fails here with one message naming the layout.
    if (toolbar == null || pane == null || tutorialPane == null || highlight == null
        || content == null || pointer == null || tabHelpPopup == null || confirmDialog == null
        || progress == null) {
      throw new NullPointerException("Missing required view in new_home");
    }
    // The root is cast to FrameLayout, so new_home's top element must be one or this throws
    // ClassCastException.
    return new NewHomeBinding((FrameLayout) rootView, toolbar, pane, tutorialPane, highlight,
        content, pointer, FrameComposeBinding.bind(tabHelpPopup),
        FrameComposeBinding.bind(confirmDialog), progress);
  }
}
