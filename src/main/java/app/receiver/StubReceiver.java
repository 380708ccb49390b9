package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A {@link BroadcastReceiver} that does nothing.
 */
public final class StubReceiver extends BroadcastReceiver {
    /**
     * Every broadcast delivered here is dropped with no effect.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
