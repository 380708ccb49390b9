package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/activity_lanle_dor.xml, as the Android Gradle plugin would generate it.
 */
public final class ActivityLanleDorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View snackbarAnchor;

  @NonNull
  public final FrameLayout snackbarContainer;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final Button termsButton;

  @NonNull
  public final Button privacyButton;

  @NonNull
  public final FrameLayout buttonNext;

  @NonNull
  public final TextView buttonNextLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout emailCompleteContent;

  @NonNull
  public final TextView emailCompleteDetail;

  @NonNull
  public final LinearLayout termsCompleteContent;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final Button closeButton;

  /** p06m: the new-commodity register's views. */
  public final TextView barcodeText;

  public final EditText makerInput;

  public final EditText nameInput;

  public final View listContainer;

  public final Button selectionButton;

  public final TextView pendingText;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final LinearLayout formLayout;

  public final View loadingView;

  public final app.ui.binding.BadgeItemBinding commodityRegisterCoinGetPopup;

  private ActivityLanleDorBinding(@NonNull LinearLayout root, @NonNull View snackbarAnchor, @NonNull FrameLayout snackbarContainer, @NonNull TextView messageText, @NonNull LinearLayout emailLayout, @NonNull EditText emailInput, @NonNull TextView emailText, @NonNull LinearLayout passwordLayout, @NonNull EditText passwordInput, @NonNull CheckBox agreementCheckBox, @NonNull Button termsButton, @NonNull Button privacyButton, @NonNull FrameLayout buttonNext, @NonNull TextView buttonNextLabel, @NonNull ProgressBar progressBar, @NonNull LinearLayout emailCompleteContent, @NonNull TextView emailCompleteDetail, @NonNull LinearLayout termsCompleteContent, @NonNull FrameLayout loadingOverlay, @NonNull Button closeButton, @NonNull TextView barcodeText, @NonNull EditText makerInput, @NonNull EditText nameInput, @NonNull View listContainer, @NonNull Button selectionButton, @NonNull TextView pendingText, @NonNull Button primaryButton, @NonNull Button secondaryButton, @NonNull LinearLayout formLayout, @NonNull View loadingView, @NonNull app.ui.binding.BadgeItemBinding commodityRegisterCoinGetPopup) {
    this.root = root;
    this.snackbarAnchor = snackbarAnchor;
    this.snackbarContainer = snackbarContainer;
    this.messageText = messageText;
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.emailText = emailText;
    this.passwordLayout = passwordLayout;
    this.passwordInput = passwordInput;
    this.agreementCheckBox = agreementCheckBox;
    this.termsButton = termsButton;
    this.privacyButton = privacyButton;
    this.buttonNext = buttonNext;
    this.buttonNextLabel = buttonNextLabel;
    this.progressBar = progressBar;
    this.emailCompleteContent = emailCompleteContent;
    this.emailCompleteDetail = emailCompleteDetail;
    this.termsCompleteContent = termsCompleteContent;
    this.loadingOverlay = loadingOverlay;
    this.closeButton = closeButton;
    this.barcodeText = barcodeText;
    this.makerInput = makerInput;
    this.nameInput = nameInput;
    this.listContainer = listContainer;
    this.selectionButton = selectionButton;
    this.pendingText = pendingText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.formLayout = formLayout;
    this.loadingView = loadingView;
    this.commodityRegisterCoinGetPopup = commodityRegisterCoinGetPopup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLanleDorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanleDorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lanle_dor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanleDorBinding bind(@NonNull View rootView) {
    View snackbarAnchor = rootView.findViewById(R.id.snackbar_anchor);
    FrameLayout snackbarContainer = rootView.findViewById(R.id.snackbar_container);
    TextView messageText = rootView.findViewById(R.id.message_text);
    LinearLayout emailLayout = rootView.findViewById(R.id.email_layout);
    EditText emailInput = rootView.findViewById(R.id.email_input);
    TextView emailText = rootView.findViewById(R.id.email_text);
    LinearLayout passwordLayout = rootView.findViewById(R.id.password_layout);
    EditText passwordInput = rootView.findViewById(R.id.password_input);
    CheckBox agreementCheckBox = rootView.findViewById(R.id.agreement_check_box);
    Button termsButton = rootView.findViewById(R.id.terms_button);
    Button privacyButton = rootView.findViewById(R.id.privacy_button);
    FrameLayout buttonNext = rootView.findViewById(R.id.button_next);
    TextView buttonNextLabel = rootView.findViewById(R.id.button_next_label);
    ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
    LinearLayout emailCompleteContent = rootView.findViewById(R.id.email_complete_content);
    TextView emailCompleteDetail = rootView.findViewById(R.id.email_complete_detail);
    LinearLayout termsCompleteContent = rootView.findViewById(R.id.terms_complete_content);
    FrameLayout loadingOverlay = rootView.findViewById(R.id.loading_overlay);
    Button closeButton = rootView.findViewById(R.id.close_button);
    TextView barcodeText = rootView.findViewById(R.id.barcode_text);
    EditText makerInput = rootView.findViewById(R.id.maker_input);
    EditText nameInput = rootView.findViewById(R.id.name_input);
    View listContainer = rootView.findViewById(R.id.list_container);
    Button selectionButton = rootView.findViewById(R.id.selection_button);
    TextView pendingText = rootView.findViewById(R.id.pending_text);
    Button primaryButton = rootView.findViewById(R.id.primary_button);
    Button secondaryButton = rootView.findViewById(R.id.secondary_button);
    LinearLayout formLayout = rootView.findViewById(R.id.form_layout);
    View loadingView = rootView.findViewById(R.id.loading_view);
    View commodityRegisterCoinGetPopup = rootView.findViewById(R.id.commodity_register_coin_get_popup);
    if (snackbarAnchor == null || snackbarContainer == null || messageText == null || emailLayout == null || emailInput == null || emailText == null || passwordLayout == null || passwordInput == null || agreementCheckBox == null || termsButton == null || privacyButton == null || buttonNext == null || buttonNextLabel == null || progressBar == null || emailCompleteContent == null || emailCompleteDetail == null || termsCompleteContent == null || loadingOverlay == null || closeButton == null || barcodeText == null || makerInput == null || nameInput == null || listContainer == null || selectionButton == null || pendingText == null || primaryButton == null || secondaryButton == null || formLayout == null || loadingView == null || commodityRegisterCoinGetPopup == null) {
      throw new NullPointerException("Missing required view in activity_lanle_dor");
    }
    return new ActivityLanleDorBinding((LinearLayout) rootView, snackbarAnchor, snackbarContainer, messageText, emailLayout, emailInput, emailText, passwordLayout, passwordInput, agreementCheckBox, termsButton, privacyButton, buttonNext, buttonNextLabel, progressBar, emailCompleteContent, emailCompleteDetail, termsCompleteContent, loadingOverlay, closeButton, barcodeText, makerInput, nameInput, listContainer, selectionButton, pendingText, primaryButton, secondaryButton, formLayout, loadingView, app.ui.binding.BadgeItemBinding.bind(commodityRegisterCoinGetPopup));
  }
}
