/*
 * Binds the gacha_result layout, a LinearLayout root holding a prize image, an award text, a link
 * group with its button, a label, two count TextViews and three buttons. The one-argument inflate
 * forwards with no parent; the three-argument one inflates, optionally attaches, and calls bind,
 * which resolves all ten children in a single constructor call.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/gacha_result.xml, as the Android Gradle plugin would generate it.
 */
public final class GachaResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gachaPrizeImage;

  @NonNull
  public final TextView awardTextView;

  /**
   * Typed as LinearLayout, so bind's cast requires the gachaPrizeLinkGroup element to be that
   * class, separate from the root.
   */
  @NonNull
  public final LinearLayout gachaPrizeLinkGroup;

  @NonNull
  public final Button gachaPrizeLinkButton;

  @NonNull
  public final TextView freeDrawsLabel;

  @NonNull
  public final TextView gachaCount;

  @NonNull
  public final TextView gachaCount2;

  @NonNull
  public final Button buttonStart;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonOfferwallLink;

  /**
   * The constructor only stores its arguments; it takes the ten views in the order bind passes
   * them, so adding a view means changing both in step.
   */
  private GachaResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView gachaPrizeImage, @NonNull TextView awardTextView, @NonNull LinearLayout gachaPrizeLinkGroup, @NonNull Button gachaPrizeLinkButton, @NonNull TextView freeDrawsLabel, @NonNull TextView gachaCount, @NonNull TextView gachaCount2, @NonNull Button buttonStart, @NonNull Button buttonBack, @NonNull Button buttonOfferwallLink) {
    this.rootView = rootView;
    this.gachaPrizeImage = gachaPrizeImage;
    this.awardTextView = awardTextView;
    this.gachaPrizeLinkGroup = gachaPrizeLinkGroup;
    this.gachaPrizeLinkButton = gachaPrizeLinkButton;
    this.freeDrawsLabel = freeDrawsLabel;
    this.gachaCount = gachaCount;
    this.gachaCount2 = gachaCount2;
    this.buttonStart = buttonStart;
    this.buttonBack = buttonBack;
    this.buttonOfferwallLink = buttonOfferwallLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GachaResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GachaResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gacha_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GachaResultBinding bind(@NonNull View rootView) {
    // Each findViewById result is cast to its parameter type and passed straight in; argument
    // order must match the constructor, since neighbours share types (the three TextViews in a
    // row, the three Buttons at the end) and a swap would still compile.
    return new GachaResultBinding((LinearLayout) rootView,
        (ImageView) rootView.findViewById(R.id.gachaPrizeImage),
        (TextView) rootView.findViewById(R.id.awardTextView),
        (LinearLayout) rootView.findViewById(R.id.gachaPrizeLinkGroup),
        (Button) rootView.findViewById(R.id.gachaPrizeLinkButton),
        (TextView) rootView.findViewById(R.id.freeDrawsLabel),
        (TextView) rootView.findViewById(R.id.gachaCount),
        (TextView) rootView.findViewById(R.id.gachaCount2),
        (Button) rootView.findViewById(R.id.buttonStart),
        (Button) rootView.findViewById(R.id.buttonBack),
        (Button) rootView.findViewById(R.id.buttonOfferwallLink));
  }
}
