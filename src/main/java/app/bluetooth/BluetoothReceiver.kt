/*
 * Starts or stops the beacon scan through BbBeaconManager when the Bluetooth adapter changes
 * state. onReceive returns early when context or intent is null, and otherwise does its work
 * inside goAsync. Only ACTION_STATE_CHANGED is handled. The scan decision uses the intent's
 * EXTRA_STATE, while the adapter's own state and isEnabled are only logged. Scanning is changed
 * only when BbManager reports no foreground service running.
 */
package app.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util2.LogUtil
import app.util2.goAsync
import jp.valnerio.manager.BbManager
import jp.valnerio.manager.beacon.BbBeaconManager

/**
 * Bluetoothのステータス変更intentを処理するクラス
 */
class BluetoothReceiver: BroadcastReceiver() {

    /**
     * コンパニオンオブジェクト
     */
    companion object
    {
        /**
         * TAG
         */
        private const val TAG = "BluetoothBroadcastReceiver"
    }

    /**
     * Intent取得時にコールされる
     * @param context コンテキスト
     * @param intent Intentデータ
     */
    override fun onReceive(context: Context?, intent: Intent?) {

        LogUtil.logDebug(TAG, "onReceive() start")

        /**
         * コンテキストとインテントデータが取れない場合は処理をしない
         */
        if ((intent == null) || (context == null)) {
            LogUtil.logDebug(TAG, "onReceive() any vars is null.")
            LogUtil.logDebug(TAG, "onReceive() end")
            return
        }

        /**
         * 非同期処理（コルーチン）
         */
        goAsync {

            // Any other action only logs.
            when (intent.action) {
                /**
                 * BluetoothAdapterの状態変更
                 */
                BluetoothAdapter.ACTION_STATE_CHANGED -> {

                    LogUtil.logDebug(TAG, "onReceive() ACTION_STATE_CHANGED")

                    /**
                     * 現在の状態を取得
                     */
                    val bluetoothAdapter = BbBeaconManager.getInstance(context).getBluetoothAdapter()
                    // A null adapter skips both logging and scan control, but the closing log
                    // still runs.
                    if (bluetoothAdapter != null) {
                        val state = bluetoothAdapter.state
                        val isEnabled = bluetoothAdapter.isEnabled
                        // A missing extra becomes -1, which matches neither STATE_ON nor
                        // STATE_OFF, so no scan call is made.
                        val extra_state = intent.getIntExtra(
                            BluetoothAdapter.EXTRA_STATE,
                            -1
                        )
                        // The previous state is only logged and never affects the branch taken.
                        val extra_prev_state = intent.getIntExtra(
                            BluetoothAdapter.EXTRA_PREVIOUS_STATE,
                            -1
                        )
                        LogUtil.logDebug(
                            TAG,
                            "state:$state  isEnabled:$isEnabled  exstate:$extra_state  exprev:$extra_prev_state"
                        )

                        // While the foreground service is running, this receiver leaves scanning
                        // alone whatever the new state.
                        if (!BbManager.getInstance(context).isForegroundServiceRunning()) {
                            /**
                             * 変更先のステータス
                             */
                            when (extra_state) {
                                // Transitional states such as STATE_TURNING_ON match no branch. An
                                // off-to-on cycle therefore calls startScan once, at STATE_ON.
                                BluetoothAdapter.STATE_ON -> {
                                    // Bluetoothが使えるようになったらスキャンを開始
                                    BbBeaconManager.getInstance(context).startScan()
                                }
                                BluetoothAdapter.STATE_OFF -> {
                                    // BLEスキャンを停止
                                    BbBeaconManager.getInstance(context).stopScan()
                                }
                            }
                        }
                    }
                }
                else -> {
                    LogUtil.logDebug(TAG, "onReceive() other action.")
                }
            }

            // Runs inside the async block after handling, on every path except the null early
            // return.
            LogUtil.logDebug(TAG, "onReceive() end")
        }
    }
}
