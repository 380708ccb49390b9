/*
 * Binds the api_endpoint form: host, path and port text fields, two check boxes and two buttons
 * beneath a LinearLayout root. inflate builds the tree, and bind fetches the seven views in
 * declaration order, leaving the labelled block at the first null so the thrown
 * NullPointerException names that id. The binding itself reads no values and sets no listeners.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.cyrinix.code.R;

/**
 * View binding of res/layout/api_endpoint.xml, as the Android Gradle plugin would generate it.
 */
public final class ApiEndpointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText hostField;

  @NonNull
  public final EditText pathField;

  @NonNull
  public final EditText portField;

  @NonNull
  public final CheckBox firstToggle;

  @NonNull
  public final CheckBox secondToggle;

  @NonNull
  public final Button launchPurchaseButton;

  @NonNull
  public final Button networkCheckButton;

  /**
   * The positional arguments repeat types, such as three EditTexts in a row, so a swapped order
   * here or in bind compiles but binds the wrong views.
   */
  private ApiEndpointBinding(@NonNull LinearLayout rootView, @NonNull EditText hostField, @NonNull EditText pathField, @NonNull EditText portField, @NonNull CheckBox firstToggle, @NonNull CheckBox secondToggle, @NonNull Button launchPurchaseButton, @NonNull Button networkCheckButton) {
    this.rootView = rootView;
    this.hostField = hostField;
    this.pathField = pathField;
    this.portField = portField;
    this.firstToggle = firstToggle;
    this.secondToggle = secondToggle;
    this.launchPurchaseButton = launchPurchaseButton;
    this.networkCheckButton = networkCheckButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent shortcut; the root gets no layout params until the caller attaches it.
   */
  @NonNull
  public static ApiEndpointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApiEndpointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent while
    // still returning the layout root for bind.
    View root = inflater.inflate(R.layout.api_endpoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApiEndpointBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after any break it holds the id that came back null.
    int id;
    missingId: {
      id = R.id.host_field;
      // findChildViewById searches the descendants of rootView but not rootView itself, returning
      // null when no view has the id.
      EditText hostField = ViewBindings.findChildViewById(rootView, id);
      if (hostField == null) {
        break missingId;
      }

      id = R.id.path_field;
      EditText pathField = ViewBindings.findChildViewById(rootView, id);
      if (pathField == null) {
        break missingId;
      }

      id = R.id.port_field;
      EditText portField = ViewBindings.findChildViewById(rootView, id);
      if (portField == null) {
        break missingId;
      }

      id = R.id.first_toggle;
      CheckBox firstToggle = ViewBindings.findChildViewById(rootView, id);
      if (firstToggle == null) {
        break missingId;
      }

      id = R.id.second_toggle;
      CheckBox secondToggle = ViewBindings.findChildViewById(rootView, id);
      if (secondToggle == null) {
        break missingId;
      }

      id = R.id.launch_purchase_button;
      Button launchPurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (launchPurchaseButton == null) {
        break missingId;
      }

      id = R.id.network_check_button;
      Button networkCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (networkCheckButton == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast needs a LinearLayout at the top of
      // api_endpoint.
      return new ApiEndpointBinding((LinearLayout) rootView, hostField, pathField, portField, firstToggle, secondToggle, launchPurchaseButton, networkCheckButton);
    }
    // Resolves the numeric id to its resource name so the message points at the layout id; concat
    // appends it to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
