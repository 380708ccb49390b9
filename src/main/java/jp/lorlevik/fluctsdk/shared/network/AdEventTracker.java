package jp.lorlevik.fluctsdk.shared.network;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import jp.lorlevik.fluctsdk.shared.vast.MacroKeyValue;

/** Sends an ad's tracking URLs, its macros filled in, each with a GET in the background. */
public class AdEventTracker {
    public void sendTrackingEvents(List<String> urls, MacroKeyValue macros) {
        final List<String> filled = new ArrayList<>();
        for (String url : urls) {
            filled.add(macros.apply(url));
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String url : filled) {
                    HttpURLConnection connection = null;
                    try {
                        connection = (HttpURLConnection) new URL(url).openConnection();
                        connection.getResponseCode();
                    } catch (Exception ignored) {
                        // a tracking URL that cannot be reached is not sent again
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
            }
        }).start();
    }
}
