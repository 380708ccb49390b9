// Stand-in for Google Sign-In (play-services-auth), which Maven Central does not serve. The
// account is one of the device's Google accounts (AccountManager), chosen in the system's account
// chooser; its id is derived from its address, and its server auth code carries both, for the
// token endpoint of the server stand-in to redeem.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class GoogleSignIn {
    static final String ACCOUNT_TYPE = "com.google";
    static final String EXTRA_CLIENT_ID = "serverClientId";

    private GoogleSignIn() {}

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /** The account the chooser returned, or an ApiException when none was chosen. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (email == null) return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
        String id = UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString();
        String code = "code." + Base64.encodeToString((id + "\n" + email).getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return Tasks.forResult(new GoogleSignInAccount(id, email, code));
    }
}
