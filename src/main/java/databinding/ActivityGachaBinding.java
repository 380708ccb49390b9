/*
 * Binds activity_gacha, a frame-rooted screen with a coin area, two Lottie animation views, a
 * prize group with its background and a medium-rectangle frame, a skip button, a progress bar and
 * a nested result binding. inflate builds the view tree and passes it to bind, which fills every
 * field in a single constructor call, nesting the result view's own binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/activity_gacha.xml, as the Android Gradle plugin would generate it.
 */
public final class ActivityGachaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout coinLayout;

  @NonNull
  public final LottieAnimationView animationView1;

  @NonNull
  public final LottieAnimationView animationView2;

  @NonNull
  public final FrameLayout gachaPrizeGroup;

  @NonNull
  public final View gachaPrizeBackground;

  @NonNull
  public final FrameLayout innerResultLayoutWrapper;

  /**
   * A nested binding rather than a view: bind builds it by passing the child with id result to
   * GachaResultBinding.bind, so its views are reached as result's fields.
   */
  @NonNull
  public final GachaResultBinding result;

  @NonNull
  public final FrameLayout gachaPrizeMrec;

  @NonNull
  public final Button gachaSkip;

  @NonNull
  public final ProgressBar gachaProgress;

  private ActivityGachaBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout coinLayout, @NonNull LottieAnimationView animationView1, @NonNull LottieAnimationView animationView2, @NonNull FrameLayout gachaPrizeGroup, @NonNull View gachaPrizeBackground, @NonNull FrameLayout innerResultLayoutWrapper, @NonNull GachaResultBinding result, @NonNull FrameLayout gachaPrizeMrec, @NonNull Button gachaSkip, @NonNull ProgressBar gachaProgress) {
    this.rootView = rootView;
    this.coinLayout = coinLayout;
    this.animationView1 = animationView1;
    this.animationView2 = animationView2;
    this.gachaPrizeGroup = gachaPrizeGroup;
    this.gachaPrizeBackground = gachaPrizeBackground;
    this.innerResultLayoutWrapper = innerResultLayoutWrapper;
    this.result = result;
    this.gachaPrizeMrec = gachaPrizeMrec;
    this.gachaSkip = gachaSkip;
    this.gachaProgress = gachaProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGachaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGachaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand so the binding's root is the inflated frame and
    // not the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gacha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGachaBinding bind(@NonNull View rootView) {
    // Each child is found with findViewById and cast to its field's type, so a child of another
    // class throws ClassCastException; unlike the bindings that test their lookups, this bind
    // raises no missing-view message of its own.
    return new ActivityGachaBinding((FrameLayout) rootView,
        (FrameLayout) rootView.findViewById(R.id.coinLayout),
        (LottieAnimationView) rootView.findViewById(R.id.animationView1),
        (LottieAnimationView) rootView.findViewById(R.id.animationView2),
        (FrameLayout) rootView.findViewById(R.id.gachaPrizeGroup),
        rootView.findViewById(R.id.gachaPrizeBackground),
        (FrameLayout) rootView.findViewById(R.id.innerResultLayoutWrapper),
        GachaResultBinding.bind(rootView.findViewById(R.id.result)),
        (FrameLayout) rootView.findViewById(R.id.gachaPrizeMrec),
        (Button) rootView.findViewById(R.id.gachaSkip),
        (ProgressBar) rootView.findViewById(R.id.gachaProgress));
  }
}
