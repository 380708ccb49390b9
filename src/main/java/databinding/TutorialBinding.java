/*
 * Binds barcode_read_tutorial. The constructor itself looks up a Toolbar, a RecyclerView, four
 * LottieAnimationViews and four plain Views by ID from the root. There is no bind method, so
 * inflate calls the constructor directly. The root is kept as a plain View, so no cast is made.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/barcode_read_tutorial.xml (the barcode-read tutorial), as
 * the Android Gradle plugin would generate it.
 */
public final class TutorialBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LottieAnimationView animationView1;

  @NonNull
  public final LottieAnimationView animationView2;

  @NonNull
  public final LottieAnimationView animationView3;

  @NonNull
  public final LottieAnimationView animationView4;

  /**
   * Typed only as View, so any view class with this ID fits; the same holds for the three fields
   * below.
   */
  @NonNull
  public final View barcodeReadSuggestionPopup;

  @NonNull
  public final View closePopupButton;

  @NonNull
  public final View openChanceButton;

  @NonNull
  public final View completePopupImage;

  /**
   * Each lookup runs once, here, so the fields keep the views found right after inflation.
   */
  private TutorialBinding(@NonNull View root) {
    this.root = root;
    toolbar = root.findViewById(R.id.toolbar);
    recyclerView = root.findViewById(R.id.recyclerView);
    animationView1 = root.findViewById(R.id.animationView1);
    animationView2 = root.findViewById(R.id.animationView2);
    animationView3 = root.findViewById(R.id.animationView3);
    animationView4 = root.findViewById(R.id.animationView4);
    barcodeReadSuggestionPopup = root.findViewById(R.id.barcodeReadSuggestionPopup);
    closePopupButton = root.findViewById(R.id.closePopupButton);
    openChanceButton = root.findViewById(R.id.openChanceButton);
    completePopupImage = root.findViewById(R.id.completePopupImage);
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static TutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; when attachToParent is true, the parent must
    // not be null.
    View view = inflater.inflate(R.layout.barcode_read_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // Goes straight to the constructor, which does all ten lookups.
    return new TutorialBinding(view);
  }
}
