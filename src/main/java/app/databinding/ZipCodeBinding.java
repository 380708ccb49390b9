/*
 * Gives callers the zip-code layout's two CustomEditText parts, its progress bar, address and
 * message texts, and its reload and next buttons as typed fields. inflate with only an inflater
 * delegates with no parent; the full inflate inflates detached, attaches on request and calls
 * bind. bind looks up the seven required children in a fixed order and remembers the id under
 * test. On the first miss it jumps out of its labeled block and throws an exception naming that
 * id, so a returned binding never holds a missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.cyrinix.code.R;
import jp.cyrinix.code.view.CustomEditText;

/**
 * View binding of res/layout/zip_code.xml (the profile wizard's zip-code step), as the
 * Android Gradle plugin would generate it.
 */
public final class ZipCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText zipCodeFirst;

  @NonNull
  public final CustomEditText zipCodeSecond;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button reload;

  @NonNull
  public final Button nextButton;

  private ZipCodeBinding(@NonNull LinearLayout rootView, @NonNull CustomEditText zipCodeFirst,
      @NonNull CustomEditText zipCodeSecond, @NonNull ProgressBar progress,
      @NonNull TextView addressText, @NonNull TextView messageText, @NonNull Button reload,
      @NonNull Button nextButton) {
    this.rootView = rootView;
    this.zipCodeFirst = zipCodeFirst;
    this.zipCodeSecond = zipCodeSecond;
    this.progress = progress;
    this.addressText = addressText;
    this.messageText = messageText;
    this.reload = reload;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZipCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZipCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the zip_code root itself, which bind needs; with
    // true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.zip_code, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind then throws, parent already holds the
      // unbound view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZipCodeBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path reports the id that failed, not the last one
    // found.
    int id;
    // Any failed check breaks to the end of this block and skips the constructor, so no partial
    // binding is ever built.
    missingId: {
      id = R.id.zip_code_first;
      CustomEditText zipCodeFirst = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeFirst == null) {
        break missingId;
      }

      id = R.id.zip_code_second;
      CustomEditText zipCodeSecond = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeSecond == null) {
        break missingId;
      }

      // The check order decides which id is reported when several views are missing: the first one
      // in this sequence wins, e.g. zip_code_second is reported before reload.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.reload;
      Button reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Reached only after all seven checks pass, and the cast requires the layout's root to be a
      // LinearLayout, else a ClassCastException.
      return new ZipCodeBinding((LinearLayout) rootView, zipCodeFirst, zipCodeSecond, progress,
          addressText, messageText, reload, nextButton);
    }
    // Resolves the int id to its full resource name, so the message reads like ...:id/address_text
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
