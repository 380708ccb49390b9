/*
 * Holds app-wide state behind a static instance, self, which onCreate assigns. That state is the
 * context, a preference manager, the current User, Profile, Enquete and EventTracker, plus the API
 * endpoint and proxy settings. Every static method except trim reads through self, so calling one
 * before onCreate throws a NullPointerException. Endpoint and proxy values are stored in
 * preferences. loadApiEndpoint reads them back and pushes both to ApiClientProvider's config,
 * while setEndpoints and setProxy first save or remove a value and then reload.
 */
package jp.cyrinix.code.model;

import android.content.Context;

import app.config.AppConfig;
import app.preference.CodePreferenceManager;
import app.resources.ResourceIds;

import api.ApiClientProvider;

public class CODE {
    private static final String PREF_API_ENDPOINT = "apiEndpoint";
    private static final String PREF_PROXY_HOST = "proxyHost";

    private Context context;

    private String mApiEndpoint;
    private String proxyHost = "";
    /**
     * Holds this port until loadApiEndpoint replaces it with the stored port; the test override
     * sets it back to 8080.
     */
    private int proxyPort = 8080;
    boolean isTesting;

    public static final int max_age = 120;
    public static final int min_age = 13;

    public static final int REQCODE_NEW_USER = 127;
    public static final int REQCODE_EMAIL_LOGIN = 128;
    public static final int REQCODE_GOOGLE_LOGIN = 129;
    public static final int REQCODE_REGISTER_COMPLETE = 132;
    public static final int REQCODE_SMS_CONFIRM = 145;
    public static final int REQCODE_PROFILE_EDIT_DETAIL = 125;
    public static final int REQCODE_APPLE_LOGIN = 213;
    public static final int REQCODE_OPEN_IMAGE = 215;
    public static final int REQCODE_IMAGE_ANSWER_CONFIRM = 217;
    public static final int REQCODE_LOGIN = 218;

    public static final int DIALOG_CLOSE = 0;
    public static final int DIALOG_LOST_ALL = 22;
    public static final int DIALOG_OPINION_CONFIRM = 23;
    public static final int DIALOG_EDIT_PROFILE_DETAIL = 34;

    public static boolean isTesting(){
        // Becomes true only through updateApiEndpointForTest, and nothing in this class sets it
        // back to false.
        return self.isTesting;
    }

    @Deprecated
    public static EventTracker getEventTracker() { return self.eventTracker; }

    Profile profile;
    public static Profile getProfile() {
        return self.profile;
    }

    Enquete enquete;

    public static Enquete getEnquete() { return self.enquete; }

    /**
     * String.trim strips ASCII whitespace but not the full-width space U+3000, so the loops then
     * drop leading and trailing U+3000 characters one at a time; null gives an empty string.
     * Example: a value of space, U+3000, abc, U+3000, space gives abc. A value of U+3000, space,
     * abc keeps the space before abc, because trim ran before the U+3000 was removed.
     */
    public static String trim(String text) {
        if (text == null) return "";

        // 前後の全角スペースも取り除く
        text = text.trim();
        while (!(text.isEmpty() || text.charAt(0) != '\u3000')) {
            text = text.substring(1);
        }
        while (!(text.isEmpty() || text.charAt(text.length() - 1) != '\u3000')) {
            text = text.substring(0, text.length() - 1);
        }
        return text;
    }

    CodePreferenceManager preferenceManager;

    public static String getProfileString(final String key, final String value) {
        return (self.preferenceManager.getString(key, value));
    }

    public static boolean putProfileString(final String key, final String value) {
        return self.preferenceManager.putString(key, value);
    }


    public static boolean removeProfileString(String key) {
        return self.preferenceManager.remove(key);
    }

    User user;
    public static User getUser(){return self.user;}

    public static @SuppressWarnings("unused")
    Context getContext() {
        return self.getThisContext();
    }

    public static void init() {
        self._init();
    }

    public static void resetProfile() {
        // Replaces only the profile with a fresh default Profile; the Enquete and User stay as
        // they were.
        self.profile = new Profile();
    }

    private void loadApiEndpoint(){
        // These keys match PREF_API_ENDPOINT and PREF_PROXY_HOST, and the endpoint lookup passes
        // the resource default endpoint as its fallback.
        mApiEndpoint = getProfileString("apiEndpoint", getContext().getString(ResourceIds.default_api_endpoint));
        proxyHost = getProfileString("proxyHost", "");
        proxyPort = preferenceManager.getProxyPort();

        final ApiClientProvider.Config config = ApiClientProvider.Companion;
        config.setEndpoint(mApiEndpoint);
        config.setProxy(proxyHost, proxyPort);
    }

    public static void setEndpoints(String endpoint) {
        // エンドポイントを保存（空なら削除）して設定を読み込み直す
        if(endpoint.isEmpty()){
            // With the key removed, the reload gets the resource default as its endpoint. A null
            // endpoint throws at the isEmpty check above.
            removeProfileString("apiEndpoint");
        } else {
            putProfileString("apiEndpoint", endpoint);
        }
        self.loadApiEndpoint();
    }

    public static void setProxy(String host, int port){
        // An empty host clears both the saved host and the port, so the reload ends with proxyHost
        // empty. A null host throws here.
        if(host.isEmpty()){
            removeProfileString("proxyHost");
            self.preferenceManager.resetProxyPort();
        } else {
            putProfileString("proxyHost", host);
            self.preferenceManager.setProxyPort(port);
        }
        self.loadApiEndpoint();
    }

    /**
     * テスト用にEndpointを設定しなおす（プロキシは解除する）
     */
    public void updateApiEndpointForTest(String endpoint) {
        // Changes memory only: preferences keep their values. A later setEndpoints or setProxy
        // reload therefore brings the saved endpoint back, while isTesting stays true.
        mApiEndpoint = endpoint;

        isTesting = true;

        proxyHost = "";
        proxyPort = 8080;
        final ApiClientProvider.Config config = ApiClientProvider.Companion;
        config.setEndpoint(mApiEndpoint);
        config.setProxy(proxyHost, proxyPort);
    }

    public static void updateApiEndpointForTestStatic(String endpoint) {
        self.updateApiEndpointForTest(endpoint);
    }

    EventTracker eventTracker;

    public void onCreate(Context _context) {
        context = _context;
        preferenceManager = new CodePreferenceManager(context);
        // self must be set after preferenceManager and before new User(), because the User
        // constructor reads the saved email through CODE.getProfileString, which uses
        // self.preferenceManager.
        self = this;
        user = new User();
        eventTracker = new EventTracker();
        _init();
        resetCachedProfileString();
        loadApiEndpoint();
    }

    public void resetCachedProfileString() {
        putProfileString("banner", "");
    }

    public Context getThisContext() {
        return context;
    }

    @SuppressWarnings("unused")
    public static String getApiEndpoint() {
        return self.mApiEndpoint;
    }

    public static String getLocalVersion() {
        return self._getLocalVersion();
    }

    public String _getLocalVersion() {
        return AppConfig.INSTANCE.getUserAgent();
    }

    public void _init() {
        // Creates a fresh Profile and Enquete and leaves the User, the tracker and the endpoint
        // settings alone; User.logout reaches this through init.
        profile = new Profile();
        enquete = new Enquete();
    }

    public static String getProxyHost() { return self.proxyHost; }

    public static int getProxyPort() { return self.proxyPort; }

    /**
     * Assigned only in onCreate and null until then.
     */
    static CODE self;
}
