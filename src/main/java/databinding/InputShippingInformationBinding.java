/*
 * Gives typed access to the views of the input_shipping_information form under a FrameLayout root:
 * name and address inputs, submit and search buttons, a hidden input row and a progress container.
 * Both inflate overloads end in bind. bind casts the root and resolves every child by ID inside a
 * single constructor call, so the order of the lookups follows the constructor's parameters.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/input_shipping_information.xml, as the Android Gradle plugin would generate it.
 */
public final class InputShippingInformationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textAlreadyEntered;

  @NonNull
  public final EditText editTextSurname;

  @NonNull
  public final EditText editTextFirstName;

  @NonNull
  public final TextView textZipCode;

  @NonNull
  public final TextView textPrefecture;

  @NonNull
  public final EditText textMunicipality;

  @NonNull
  public final EditText editTextOtherAddress;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final LinearLayout hiddenEditTextLayout;

  @NonNull
  public final EditText hiddenEditText;

  @NonNull
  public final Button buttonSearch;

  @NonNull
  public final FrameLayout progress;

  /**
   * Stores each view exactly as it is given, with no lookup or checking of its own, so all view
   * resolution lives in bind.
   */
  private InputShippingInformationBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView thumbnail, @NonNull TextView textTitle, @NonNull TextView textAlreadyEntered, @NonNull EditText editTextSurname, @NonNull EditText editTextFirstName, @NonNull TextView textZipCode, @NonNull TextView textPrefecture, @NonNull EditText textMunicipality, @NonNull EditText editTextOtherAddress, @NonNull Button buttonSubmit, @NonNull LinearLayout hiddenEditTextLayout, @NonNull EditText hiddenEditText, @NonNull Button buttonSearch, @NonNull FrameLayout progress) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.thumbnail = thumbnail;
    this.textTitle = textTitle;
    this.textAlreadyEntered = textAlreadyEntered;
    this.editTextSurname = editTextSurname;
    this.editTextFirstName = editTextFirstName;
    this.textZipCode = textZipCode;
    this.textPrefecture = textPrefecture;
    this.textMunicipality = textMunicipality;
    this.editTextOtherAddress = editTextOtherAddress;
    this.buttonSubmit = buttonSubmit;
    this.hiddenEditTextLayout = hiddenEditTextLayout;
    this.hiddenEditText = hiddenEditText;
    this.buttonSearch = buttonSearch;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent together with attachToParent false, so the addView branch is never
   * reached and the null parent is never dereferenced.
   */
  @NonNull
  public static InputShippingInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputShippingInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added afterwards, so the returned root is the layout's
    // own root and not parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.input_shipping_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputShippingInformationBinding bind(@NonNull View rootView) {
    // findViewById searches the root and all its descendants for each ID. Every result is cast to
    // the type its field declares, so an ID that belongs to a different widget type throws
    // ClassCastException here.
    return new InputShippingInformationBinding((FrameLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.toolbar),
        (ImageView) rootView.findViewById(R.id.thumbnail),
        (TextView) rootView.findViewById(R.id.textTitle),
        (TextView) rootView.findViewById(R.id.textAlreadyEntered),
        (EditText) rootView.findViewById(R.id.editTextSurname),
        (EditText) rootView.findViewById(R.id.editTextFirstName),
        (TextView) rootView.findViewById(R.id.textZipCode),
        (TextView) rootView.findViewById(R.id.textPrefecture),
        (EditText) rootView.findViewById(R.id.textMunicipality),
        (EditText) rootView.findViewById(R.id.editTextOtherAddress),
        (Button) rootView.findViewById(R.id.buttonSubmit),
        (LinearLayout) rootView.findViewById(R.id.hiddenEditTextLayout),
        (EditText) rootView.findViewById(R.id.hiddenEditText),
        (Button) rootView.findViewById(R.id.buttonSearch),
        (FrameLayout) rootView.findViewById(R.id.progress));
  }
}
