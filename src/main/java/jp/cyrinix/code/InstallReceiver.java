/*
 * Passes every broadcast it receives, with the intent unchanged, to a newly created Adjust
 * referrer receiver, so Adjust handles the install referrer itself.
 */
package jp.cyrinix.code;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.AdjustReferrerReceiver;

/**
 * インストール時のブロードキャストを Adjust の referrer レシーバーへ渡す
 */
public class InstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AdjustReferrerReceiver receiver = new AdjustReferrerReceiver();
        receiver.onReceive(context, intent);
    }
}
