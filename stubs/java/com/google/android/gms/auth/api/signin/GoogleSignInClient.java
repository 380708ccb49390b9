// Stand-in for Google Sign-In (play-services-auth), which Maven Central does not serve.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Intent;

/** Opens the system's chooser of the device's Google accounts. */
public final class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return AccountManager.newChooseAccountIntent(null, null, new String[] {GoogleSignIn.ACCOUNT_TYPE}, null, null, null, null)
                .putExtra(GoogleSignIn.EXTRA_CLIENT_ID, options.serverClientId);
    }
}
