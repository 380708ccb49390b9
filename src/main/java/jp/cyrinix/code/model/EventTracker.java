/*
 * Keeps a rolling in-memory history of recent app events and sends fixed event tokens to Adjust.
 * Every trackEvent overload with a non-null category or class appends a timestamped line to
 * latestEvents and writes it to the debug log, and getActionHistories joins those lines into one
 * string. The named helpers record an event locally, post a token to Adjust on a background
 * AsyncTask, or do both.
 */
package jp.cyrinix.code.model;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import analytics.Logger2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.cyrinix.code.model.event.TrackableEvent;

/**
 * イベントの記録と Adjust への送信をまとめて扱うクラス
 **/
@SuppressWarnings({"WeakerAccess", "unused"})
public class EventTracker {
    ArrayList<String> latestEvents = new ArrayList<>();
    // Names are matched exactly against the category. appendEvent runs before this check, so these
    // events still enter the history.
    final static String[] IGNORE_EVENTS = {"getPoint", "proceedTask", "deletePurchase", "chooseImage", "review", "getReviews", "getPublicImages", "capture", "registerCommodity"};
    // Once the history holds 60 entries, appendEvent drops the oldest before adding, so the list
    // stays at 60.
    final static int LATEST_EVENT_HISTORIES = 60;

    public void setUidHashForDebug(String uid_hash) {
        // ローカルログ
        Logger2.debug("UID HASH: %s", uid_hash);
    }

    public void trackEvent(Class<?> eventClass, String kind) {
        if (eventClass != null) {
            // Records the fully qualified class name, e.g. jp.cyrinix.code.model.User; a null
            // class records nothing.
            appendEvent(eventClass.getName());
        }
    }

    public void trackEvent(TrackableEvent trackableEvent) {
        trackEvent(trackableEvent.getEventName(), trackableEvent.getKind());
    }

    public void trackEvent(String category, String kind) {
        // ローカルログ
        String message;
        if (category != null) {
            // Example: category login with kind email records login->email. A null kind records
            // just login, and a null category records nothing.
            message = category;
            message += (kind != null ? "->" + kind : "");
            appendEvent(message);
        }

        if (category != null && !shouldIgnoreEvent(category)) {
            Map<String, String> variables = new HashMap<>();
            variables.put("kind", kind);
        }
    }

    public void trackEvent(String category, Map<String, String> params) {
        // ローカルログ
        if (category != null) {
            appendEvent(category);
        }

        if (category != null && !shouldIgnoreEvent(category)) {
            Map<String, String> variables = new HashMap<>();
            // params must be non-null whenever the category is not ignored, because keySet is
            // called on it.
            for (String key : params.keySet()) {
                variables.put(key, params.get(key));
            }
        }
    }

    public String getActionHistories() {
        // Gives one line per entry, oldest first, each ending in a newline; an empty history gives
        // an empty string.
        String result = "";
        if (getLatestEvents() != null) {
            for (String event : getLatestEvents()) {
                result += event + "\n";
            }
        }
        return result;
    }

    private boolean shouldIgnoreEvent(@NonNull String event) {
        for (String ignore_event : IGNORE_EVENTS) {
            if (ignore_event.equals(event)) return true;
        }
        return false;
    }

    private void appendEvent(@NonNull String event) {
        // ローカルログ
        Logger2.debug(event);

        // latestEvents is package-visible and not final, so it is rebuilt here if it was set to
        // null.
        if (latestEvents == null) {
            latestEvents = new ArrayList<>();
        }
        if (latestEvents.size() >= LATEST_EVENT_HISTORIES) {
            latestEvents.remove(0);
        }
        // The timestamp comes from Date.toString, in the device's default time zone.
        latestEvents.add(new Date().toString() + " " + event);
    }

    public ArrayList<String> getLatestEvents() {
        return latestEvents;
    }

    //--------------------------------------------------------------------
    //Adjust系
    //-------------------------------------------------------------------

    public static class AdjustTask extends AsyncTask<String, Void, Integer> {
        @Override
        public Integer doInBackground(String... params) {
            try {
                // A missing token argument or any failure inside Adjust is caught and dropped, and
                // the task returns 0 in every case.
                AdjustEvent adjustEvent = new AdjustEvent(params[0]);
                Adjust.trackEvent(adjustEvent);
            } catch (Exception e) {
                // 握りつぶす
            }
            return 0;
        }
    }

    /**
     * Adjust経由でイベントトークンを送る
     */
    public void trackAdjustEvent(String adjustToken) {
        // Creates a new task on each call, because an AsyncTask instance can only be executed
        // once.
        new AdjustTask().execute(adjustToken);
    }
    //認証トークン
    public void trackAuth() {
        trackEvent("auth", "token");
    }

    //ログイン完了時用
    public void trackLoggedIn(String kind) {
        trackEvent("login", kind);
    }

    //会員登録直後
    public void trackUserRegistered(String kind) {
        //Registration Complete
        trackEvent("registerUser", kind);

        // This is the only helper that both records locally and sends an Adjust token.
        this.trackAdjustEvent("njjzes");
    }

    //プレ購入時用
    public void trackPelriRen(String kind) {
        // This helper and the ones below send only an Adjust token and add nothing to
        // latestEvents.
        trackAdjustEvent("dtauoy");
    }

    //本購入時用(初)
    public void trackFirstPurchaseRegistered() {
        trackAdjustEvent("ln56b9");
    }

    //本購入時用(2回目以降)
    public void trackPurchaseRegistered() {
        trackAdjustEvent("ism8k3");
    }

    //画像アップロード時用
    public void trackReviewImagePosted() {
        trackAdjustEvent("uxt4re");
    }

    //コメント投稿時用
    public void trackCommented() {
        trackAdjustEvent("bmxa72");
    }

    //(商品・画像)評価投稿時用
    public void trackEvaluated() {
        trackAdjustEvent("rbzq8c");
    }

    //クエスト完了時用(初)
    public void trackFirstQuestCleared() {
        trackAdjustEvent("6zflgq");
    }

    //クエスト完了時用(2回目以降)
    public void trackQuestCleared() {
        trackAdjustEvent("t3jfix");
    }


}
