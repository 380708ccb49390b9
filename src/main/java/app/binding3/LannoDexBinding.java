/*
 * Binds a popup made of an overlay, a panel, close, info and start buttons, a status text and a
 * FrameLayout container. inflate builds the layout unattached and calls bind. bind fetches all
 * seven children with findViewById and passes them, with the root, to the constructor.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.cyrinix.code.R;

/** View binding of res/layout/lanno_dex.xml, home's gacha start popup (LannoDexController). */
public final class LannoDexBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View overlay;

  @NonNull
  public final View panel;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final Button startButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final FrameLayout lannoDexMrec;

  private LannoDexBinding(@NonNull FrameLayout root, @NonNull View overlay, @NonNull View panel,
      @NonNull ImageButton closeButton, @NonNull ImageButton infoButton,
      @NonNull Button startButton, @NonNull TextView statusText,
      @NonNull FrameLayout lannoDexMrec) {
    this.root = root;
    this.overlay = overlay;
    this.panel = panel;
    this.closeButton = closeButton;
    this.infoButton = infoButton;
    this.startButton = startButton;
    this.statusText = statusText;
    this.lannoDexMrec = lannoDexMrec;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LannoDexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the popup is added to it with
    // addView after inflating.
    View root = inflater.inflate(R.layout.lanno_dex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LannoDexBinding bind(@NonNull View rootView) {
    // Each child comes from View.findViewById, which searches the root and its descendants and
    // returns null for an id it cannot find. The results go to the constructor as returned, and
    // the root must be a FrameLayout for the cast.
    return new LannoDexBinding((FrameLayout) rootView, rootView.findViewById(R.id.lanno_dex_overlay),
        rootView.findViewById(R.id.lanno_dex_panel), rootView.findViewById(R.id.lanno_dex_close),
        rootView.findViewById(R.id.lanno_dex_info), rootView.findViewById(R.id.lanno_dex_start),
        rootView.findViewById(R.id.lanno_dex_status), rootView.findViewById(R.id.lanno_dex_mrec));
  }
}
