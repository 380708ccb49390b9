/*
 * One binding serves four screens: the e-mail sign-up, its register complete, the carrier
 * connection result and the new-commodity register. inflate picks the layout from the class of the
 * inflater's context, then bind looks up every id any of those layouts may hold and keeps what it
 * finds. A screen reads only the fields its own layout provides; the others stay null.
 */
package databinding;

import android.content.Context;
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
import jp.cyrinix.code.view.login.NewRegisterCompleteActivity;
import jp.cyrinix.code.view.point.DAccountConnectionResultActivity;
import jp.cyrinix.code.view.purchase.NewCommodityRegisterActivity;

/**
 * View binding shared by four screens: it inflates the layout of the screen that asks (the e-mail
 * sign-up's activity_lanle_dor.xml, or the register complete's, the carrier connection result's or the
 * new-commodity register's); the views a screen's layout does not hold are null.
 */
public final class ActivityLanleDorBinding implements ViewBinding {
  /**
   * The only field that is never null: every one of the four layouts supplies this LinearLayout
   * root.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * From here on, each field holds whatever findViewById returned, so it is null whenever the
   * inflated layout has no view with that id.
   */
  public final View snackbarAnchor;

  public final FrameLayout snackbarContainer;

  public final TextView messageText;

  public final LinearLayout emailLayout;

  public final EditText emailInput;

  public final TextView emailText;

  public final LinearLayout passwordLayout;

  public final EditText passwordInput;

  public final CheckBox agreementCheckBox;

  public final Button termsButton;

  public final Button privacyButton;

  public final FrameLayout buttonNext;

  public final TextView buttonNextLabel;

  public final ProgressBar progressBar;

  public final LinearLayout emailCompleteContent;

  public final TextView emailCompleteDetail;

  public final LinearLayout termsCompleteContent;

  public final FrameLayout loadingOverlay;

  public final Button closeButton;

  /** The new-commodity register's views. */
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

  /**
   * Built only when the commodity_register_coin_get_popup view exists; otherwise null, which is
   * the case for every layout but the one that holds it.
   */
  public final app.ui.binding.BadgeItemBinding commodityRegisterCoinGetPopup;

  private ActivityLanleDorBinding(@NonNull LinearLayout root, View snackbarAnchor, FrameLayout snackbarContainer, TextView messageText, LinearLayout emailLayout, EditText emailInput, TextView emailText, LinearLayout passwordLayout, EditText passwordInput, CheckBox agreementCheckBox, Button termsButton, Button privacyButton, FrameLayout buttonNext, TextView buttonNextLabel, ProgressBar progressBar, LinearLayout emailCompleteContent, TextView emailCompleteDetail, LinearLayout termsCompleteContent, FrameLayout loadingOverlay, Button closeButton, TextView barcodeText, EditText makerInput, EditText nameInput, View listContainer, Button selectionButton, TextView pendingText, Button primaryButton, Button secondaryButton, LinearLayout formLayout, View loadingView, app.ui.binding.BadgeItemBinding commodityRegisterCoinGetPopup) {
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
    // The one-argument form still goes through the context-based choice of layout below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanleDorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout depends on which screen's context the inflater carries, not on any argument.
    Context screen = inflater.getContext();
    // The instanceof tests run in order, and activity_lanle_dor is the fallback when none matches;
    // an inflater from a NewCommodityRegisterActivity, for example, gets
    // activity_new_commodity_register.
    int layout = screen instanceof NewRegisterCompleteActivity ? R.layout.activity_new_register_complete
        : screen instanceof DAccountConnectionResultActivity ? R.layout.activity_d_account_connection_result
        : screen instanceof NewCommodityRegisterActivity ? R.layout.activity_new_commodity_register
        : R.layout.activity_lanle_dor;
    // Inflated unattached and added to the parent only if asked, which needs a non-null parent in
    // that case.
    View root = inflater.inflate(layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind does not know which of the four layouts it was given; it tries every id against any view,
   * so calling it directly binds whatever tree is passed in.
   */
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
    // Looked up as a plain View because it becomes a nested binding rather than a field of its own
    // type.
    View commodityRegisterCoinGetPopup = rootView.findViewById(R.id.commodity_register_coin_get_popup);
    // Only the popup is bound further, and only when found; the root is cast to LinearLayout, so
    // each of the four layouts must have a LinearLayout root or this cast throws
    // ClassCastException.
    return new ActivityLanleDorBinding((LinearLayout) rootView, snackbarAnchor, snackbarContainer, messageText, emailLayout, emailInput, emailText, passwordLayout, passwordInput, agreementCheckBox, termsButton, privacyButton, buttonNext, buttonNextLabel, progressBar, emailCompleteContent, emailCompleteDetail, termsCompleteContent, loadingOverlay, closeButton, barcodeText, makerInput, nameInput, listContainer, selectionButton, pendingText, primaryButton, secondaryButton, formLayout, loadingView, commodityRegisterCoinGetPopup == null ? null : app.ui.binding.BadgeItemBinding.bind(commodityRegisterCoinGetPopup));
  }
}
