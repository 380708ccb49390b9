/*
 * Holds a parsed authentication reply: the user id, a result string and the user's profile data.
 */
package jp.cyrinix.code.api.response.auth;

import jp.cyrinix.code.model.Profile;

public class AuthResponse {
    public long user_id;
    public String result;
    public Profile.ProfileData profile;
}
