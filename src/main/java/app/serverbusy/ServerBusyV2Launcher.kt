/*
 * Offers two ways to start ServerBusyV2ActivityAlias. The first is an ActivityResultContract that
 * stores the call parameter under the "callParam" extra. It reads a ServerBusyV2ResultParam back
 * from the "resultParam" extra. The second is a plain intent factory that hands the work to
 * IntentBuilder, for callers that need no result. These key strings must match the ones the
 * activity reads and writes.
 */
package app.serverbusy

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.theme.IntentBuilder
import jp.cyrinix.code.view.veltevan.ServerBusyV2ActivityAlias
import jp.cyrinix.code.view.veltevan.ServerBusyV2CallParam
import jp.cyrinix.code.view.veltevan.ServerBusyV2ResultParam

/**
 * [ServerBusyV2ActivityAlias]の呼び出しコントラクトを生成します。
 *
 * @return 呼び出しコントラクト
 */
fun contract(): ActivityResultContract<ServerBusyV2CallParam, ServerBusyV2ResultParam?> {
    // Each call to contract() builds a new anonymous instance. Register it once per caller rather
    // than on every recomposition or lifecycle pass.
    return object :
        ActivityResultContract<ServerBusyV2CallParam, ServerBusyV2ResultParam?>() {
        /**
         * [ServerBusyV2ActivityAlias]の起動用Intentを生成します。
         *
         * @param context アプリケーションContext
         * @param input アクティビティコールパラメーター
         * @return [ServerBusyV2ActivityAlias]起動インテント
         */
        override fun createIntent(context: Context, input: ServerBusyV2CallParam): Intent {
            return Intent(context, ServerBusyV2ActivityAlias::class.java).apply {
                putExtra("callParam", input)
            }
        }

        /**
         * [ServerBusyV2ActivityAlias]の戻り値を解析します。
         *
         * @param resultCode アクティビティのリザルトコード
         * @param intent [ServerBusyV2ActivityAlias]からのインテント
         * @return アクティビティリザルトパラメーター
         */
        override fun parseResult(resultCode: Int, intent: Intent?): ServerBusyV2ResultParam? {
            // A cancelled activity and a missing intent both give null. Callers therefore cannot
            // tell backing out apart from a result that carries no data.
            return if (resultCode == Activity.RESULT_OK && intent != null) {
                // This is also null when the intent has no "resultParam" extra.
                intent.getParcelableExtra("resultParam")
            } else {
                null
            }
        }
    }
}

/**
 * [ServerBusyV2ActivityAlias]の起動用Intentを生成します。
 *
 * @param context アプリケーションContext
 * @param callParam アクティビティコールパラメーター
 * @return [ServerBusyV2ActivityAlias]起動インテント
 */
fun createIntent(context: Context, callParam: ServerBusyV2CallParam): Intent {
    // This path builds the intent through IntentBuilder instead of the direct putExtra used by the
    // contract. Use it with a plain startActivity when nothing is read back.
    return IntentBuilder.createIntent(
        context = context,
        cls = ServerBusyV2ActivityAlias::class.java,
        callParam = callParam
    )
}
