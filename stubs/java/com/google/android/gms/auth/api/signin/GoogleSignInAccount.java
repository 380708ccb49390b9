// Stand-in for Google Sign-In (play-services-auth), which Maven Central does not serve.
package com.google.android.gms.auth.api.signin;

/** The Google account a sign-in chose. */
public final class GoogleSignInAccount {
    private final String id, email, serverAuthCode;

    GoogleSignInAccount(String id, String email, String serverAuthCode) {
        this.id = id;
        this.email = email;
        this.serverAuthCode = serverAuthCode;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    /** The device's accounts hold no names. */
    public String getGivenName() {
        return null;
    }

    public String getFamilyName() {
        return null;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }
}
