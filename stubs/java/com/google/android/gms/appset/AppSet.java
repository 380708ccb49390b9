// Stand-in for Google Play services' app set ID API (play-services-appset, not served by Maven
// Central), so the bundled SDK's code runs: the client answers with an id kept in the app's
// preferences, created once per install, of app scope.
package com.google.android.gms.appset;

import android.content.Context;

public final class AppSet {
    private AppSet() {}

    public static AppSetIdClient getClient(Context context) {
        return new AppSetIdClient(context.getApplicationContext());
    }
}
