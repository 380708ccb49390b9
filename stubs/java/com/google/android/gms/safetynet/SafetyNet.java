// Stand-in for Play services SafetyNet (not served by Maven Central): the reCAPTCHA check before
// e-mail login. A plain sign-in stand-in: every check passes with a token naming the site key.
package com.google.android.gms.safetynet;

import android.content.Context;

public final class SafetyNet {
    private SafetyNet() {}

    public static SafetyNetClient getClient(Context context) {
        return new SafetyNetClient();
    }
}
