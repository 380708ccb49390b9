// View binding of res/layout/income_item.xml, written by hand as the Android Gradle plugin would generate it.
package app.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds income_item, keeping its LinearLayout root with the categoryNameText and priceText text
 * views. Instances are made only through inflate and bind.
 */
public final class FirebaseTokenRemoteDataStore implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryNameText;

  @NonNull
  public final TextView priceText;

  private FirebaseTokenRemoteDataStore(@NonNull LinearLayout rootView, @NonNull TextView categoryNameText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.categoryNameText = categoryNameText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirebaseTokenRemoteDataStore inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirebaseTokenRemoteDataStore inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root the parent's layout params.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(jp.cyrinix.code.R.layout.income_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirebaseTokenRemoteDataStore bind(@NonNull View rootView) {
    int id;
    // The lookups run in order, categoryNameText then priceText, each setting id first. A break
    // therefore leaves id on the first missing view, and if categoryNameText is missing, priceText
    // is never searched.
    missingId: {
      id = jp.cyrinix.code.R.id.categoryNameText;
      TextView categoryNameText = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameText == null) {
        break missingId;
      }
      id = jp.cyrinix.code.R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }
      // Reached only when both views exist; the root must be a LinearLayout or the cast throws.
      return new FirebaseTokenRemoteDataStore((LinearLayout) rootView, categoryNameText, priceText);
    }
    // The error names the missing view through its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
