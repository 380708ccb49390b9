/*
 * Gives callers the birthdate layout's year, month and day CustomEditText fields, its era date
 * text and its next button as typed fields. The one-argument inflate delegates with no parent, the
 * three-argument inflate inflates detached and optionally attaches, and both end in bind. bind
 * checks each required child in a fixed order and throws on the first absent one, so a returned
 * binding has all five fields set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.cyrinix.code.R;
import jp.cyrinix.code.view.CustomEditText;

/**
 * View binding of res/layout/birthdate.xml (the profile wizard's birthdate step), as the
 * Android Gradle plugin would generate it.
 */
public final class IncludedAppBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText yearEditText;

  @NonNull
  public final CustomEditText monthEditText;

  @NonNull
  public final CustomEditText dayEditText;

  @NonNull
  public final TextView eraDateText;

  @NonNull
  public final Button nextButton;

  private IncludedAppBarBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText yearEditText, @NonNull CustomEditText monthEditText,
      @NonNull CustomEditText dayEditText, @NonNull TextView eraDateText,
      @NonNull Button nextButton) {
    this.rootView = rootView;
    this.yearEditText = yearEditText;
    this.monthEditText = monthEditText;
    this.dayEditText = dayEditText;
    this.eraDateText = eraDateText;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params until some
    // parent adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludedAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.birthdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedAppBarBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break the message names exactly the view that was
    // missing.
    int id;
    // Every failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the exception below.
    missingId: {
      id = R.id.year_edit_text;
      // findChildViewById returns null when no view under the root has the id, which is what each
      // check tests.
      CustomEditText yearEditText = ViewBindings.findChildViewById(rootView, id);
      if (yearEditText == null) {
        break missingId;
      }

      id = R.id.month_edit_text;
      CustomEditText monthEditText = ViewBindings.findChildViewById(rootView, id);
      if (monthEditText == null) {
        break missingId;
      }

      id = R.id.day_edit_text;
      CustomEditText dayEditText = ViewBindings.findChildViewById(rootView, id);
      if (dayEditText == null) {
        break missingId;
      }

      id = R.id.era_date_text;
      TextView eraDateText = ViewBindings.findChildViewById(rootView, id);
      if (eraDateText == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed, and the cast requires the layout's top element
      // to be a LinearLayout.
      return new IncludedAppBarBinding((LinearLayout) rootView, yearEditText, monthEditText,
          dayEditText, eraDateText, nextButton);
    }
    // Turns the int id into its package:type/name form, so a missing month field yields a message
    // ending in id/month_edit_text rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind and both inflate overloads declare nothing and a
    // mismatched layout fails at the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
