/*
 * Keeps the user's email in memory, loaded from preferences when constructed, and writes the
 * device token and email back through CODE's preference helpers. logout clears the stored token
 * and uid hash, then resets CODE's profile and Enquete.
 */
package jp.cyrinix.code.model;

import androidx.annotation.NonNull;

public class User {
    private static final String DEVICE_TOKEN_PROFILE_KEY = "firebase_device_token";
    String mEmail = null;

    public User() {
        mEmail = CODE.getProfileString("email","");
    }

    public boolean busy = false;

    public String getEMailAddress() {
        return mEmail;
    }

    public void setMemoryEmail(@NonNull String email) { mEmail = email; }

    public void logout() {
        setDeviceToken(null);
        CODE.putProfileString("uid_hash", "");
        CODE.init();
    }

    public void setDeviceToken(String token) {
        CODE.putProfileString(DEVICE_TOKEN_PROFILE_KEY, (token == null) ? "" : token);
    }

    public void setEMailAddress(String email){
        // Null is treated as empty. An empty email clears only the in-memory value, and the stored
        // email keeps its previous value.
        if (email == null) {
            email = "";
        }
        mEmail = email;
        if (!email.isEmpty()){
            CODE.putProfileString("email", email);
        }
    }
}
