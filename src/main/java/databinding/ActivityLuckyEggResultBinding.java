/*
 * Gives typed access to the twenty-nine child views of activity_lucky_egg_result so callers skip
 * repeated id lookups. An instance comes only from inflate or bind: inflate builds the view tree
 * and hands its root to bind, which finds each child by id, casts it and passes all of them to the
 * private constructor in one positional call. The fields are final, so a binding stays tied to the
 * one tree it was built from, and a new tree needs a new binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import jp.cyrinix.code.R;
import jp.cyrinix.code.view.purchase.RayBurstView;

/**
 * View binding of res/layout/activity_lucky_egg_result.xml, as the Android Gradle plugin would generate it.
 */
public final class ActivityLuckyEggResultBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the given view to FrameLayout, so a
   * layout whose top element is another type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView remainingCount;

  @NonNull
  public final Button closeButton;

  /**
   * RayBurstView is an app view class; bind casts the view found at this id to it, so the layout
   * must declare that class or a subclass there.
   */
  @NonNull
  public final RayBurstView orangeLight;

  @NonNull
  public final RayBurstView yellowLight;

  /**
   * The eight egg views are separate fields with ids luckyEgg1 to luckyEgg8, not an array, so code
   * that walks them has to name each field or build its own list.
   */
  @NonNull
  public final ImageView luckyEgg1;

  @NonNull
  public final ImageView luckyEgg2;

  @NonNull
  public final ImageView luckyEgg3;

  @NonNull
  public final ImageView luckyEgg4;

  @NonNull
  public final ImageView luckyEgg5;

  @NonNull
  public final ImageView luckyEgg6;

  @NonNull
  public final ImageView luckyEgg7;

  @NonNull
  public final ImageView luckyEgg8;

  /**
   * Both animation views are Lottie library views; the binding only holds them and starts no
   * playback itself.
   */
  @NonNull
  public final LottieAnimationView winAnimation;

  @NonNull
  public final LottieAnimationView loseAnimation;

  @NonNull
  public final FrameLayout winItem;

  @NonNull
  public final View resultBackground;

  @NonNull
  public final LinearLayout resultPanel;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final TextView resultMessage;

  @NonNull
  public final Button completeButton;

  /**
   * Despite the name, bind casts this view to FrameLayout, not Button, so the layout must put a
   * FrameLayout or subclass at this id or bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout completeAndSmashNextButton;

  @NonNull
  public final ImageView thumbnailOnSmashButton;

  @NonNull
  public final Button smashNextButton;

  @NonNull
  public final TextView tapGuide;

  @NonNull
  public final TextView smashButton;

  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * The arguments are positional and repeat the same types, such as several TextViews and
   * ImageViews in a row, so their order must match the casts in bind exactly; swapping two of one
   * type still compiles but binds the wrong views.
   */
  private ActivityLuckyEggResultBinding(@NonNull FrameLayout rootView, @NonNull ImageView thumbnail, @NonNull TextView titleText, @NonNull TextView remainingCount, @NonNull Button closeButton, @NonNull RayBurstView orangeLight, @NonNull RayBurstView yellowLight, @NonNull ImageView luckyEgg1, @NonNull ImageView luckyEgg2, @NonNull ImageView luckyEgg3, @NonNull ImageView luckyEgg4, @NonNull ImageView luckyEgg5, @NonNull ImageView luckyEgg6, @NonNull ImageView luckyEgg7, @NonNull ImageView luckyEgg8, @NonNull LottieAnimationView winAnimation, @NonNull LottieAnimationView loseAnimation, @NonNull FrameLayout winItem, @NonNull View resultBackground, @NonNull LinearLayout resultPanel, @NonNull ImageView resultImage, @NonNull TextView resultTitle, @NonNull TextView resultMessage, @NonNull Button completeButton, @NonNull FrameLayout completeAndSmashNextButton, @NonNull ImageView thumbnailOnSmashButton, @NonNull Button smashNextButton, @NonNull TextView tapGuide, @NonNull TextView smashButton, @NonNull ProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.remainingCount = remainingCount;
    this.closeButton = closeButton;
    this.orangeLight = orangeLight;
    this.yellowLight = yellowLight;
    this.luckyEgg1 = luckyEgg1;
    this.luckyEgg2 = luckyEgg2;
    this.luckyEgg3 = luckyEgg3;
    this.luckyEgg4 = luckyEgg4;
    this.luckyEgg5 = luckyEgg5;
    this.luckyEgg6 = luckyEgg6;
    this.luckyEgg7 = luckyEgg7;
    this.luckyEgg8 = luckyEgg8;
    this.winAnimation = winAnimation;
    this.loseAnimation = loseAnimation;
    this.winItem = winItem;
    this.resultBackground = resultBackground;
    this.resultPanel = resultPanel;
    this.resultImage = resultImage;
    this.resultTitle = resultTitle;
    this.resultMessage = resultMessage;
    this.completeButton = completeButton;
    this.completeAndSmashNextButton = completeAndSmashNextButton;
    this.thumbnailOnSmashButton = thumbnailOnSmashButton;
    this.smashNextButton = smashNextButton;
    this.tapGuide = tapGuide;
    this.smashButton = smashButton;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from one, and the caller must attach
   * getRoot itself, for example with setContentView.
   */
  @NonNull
  public static ActivityLuckyEggResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step; with attachToParent true the new root is also appended to
   * parent as its last child, which needs a non-null parent.
   */
  @NonNull
  public static ActivityLuckyEggResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false is passed even when attaching: parent serves only to build layout params
    // for the root, and attaching inside inflate would return parent instead of the layout root,
    // so bind would receive the wrong view.
    View root = inflater.inflate(R.layout.activity_lucky_egg_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLuckyEggResultBinding bind(@NonNull View rootView) {
    // findViewById checks the root and then its descendants and returns the first view with the
    // id; each cast throws ClassCastException if that view has another type, and resultBackground
    // needs no cast because its field is a plain View.
    return new ActivityLuckyEggResultBinding((FrameLayout) rootView,
        (ImageView) rootView.findViewById(R.id.thumbnail),
        (TextView) rootView.findViewById(R.id.titleText),
        (TextView) rootView.findViewById(R.id.remainingCount),
        (Button) rootView.findViewById(R.id.closeButton),
        (RayBurstView) rootView.findViewById(R.id.orangeLight),
        (RayBurstView) rootView.findViewById(R.id.yellowLight),
        (ImageView) rootView.findViewById(R.id.luckyEgg1),
        (ImageView) rootView.findViewById(R.id.luckyEgg2),
        (ImageView) rootView.findViewById(R.id.luckyEgg3),
        (ImageView) rootView.findViewById(R.id.luckyEgg4),
        (ImageView) rootView.findViewById(R.id.luckyEgg5),
        (ImageView) rootView.findViewById(R.id.luckyEgg6),
        (ImageView) rootView.findViewById(R.id.luckyEgg7),
        (ImageView) rootView.findViewById(R.id.luckyEgg8),
        (LottieAnimationView) rootView.findViewById(R.id.winAnimation),
        (LottieAnimationView) rootView.findViewById(R.id.loseAnimation),
        (FrameLayout) rootView.findViewById(R.id.winItem),
        rootView.findViewById(R.id.resultBackground),
        (LinearLayout) rootView.findViewById(R.id.resultPanel),
        (ImageView) rootView.findViewById(R.id.resultImage),
        (TextView) rootView.findViewById(R.id.resultTitle),
        (TextView) rootView.findViewById(R.id.resultMessage),
        (Button) rootView.findViewById(R.id.completeButton),
        (FrameLayout) rootView.findViewById(R.id.completeAndSmashNextButton),
        (ImageView) rootView.findViewById(R.id.thumbnailOnSmashButton),
        (Button) rootView.findViewById(R.id.smashNextButton),
        (TextView) rootView.findViewById(R.id.tapGuide),
        (TextView) rootView.findViewById(R.id.smashButton),
        (ProgressBar) rootView.findViewById(R.id.loadingIndicator));
  }
}
