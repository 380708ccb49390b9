package ui.rennora

import android.content.Context
import android.content.Intent
import app.theme.IntentBuilder
import jp.cyrinix.code.view.rennora.RennoRaActivityAlias
import jp.cyrinix.code.view.rennora.RennoRaCallParam

/**
 * RennoRaActivityAlias起動のためのIntentを生成する関数
 *
 * @param context コンテキスト
 * @param callParam 呼び出しパラメータ
 * @return 生成されたIntent
 */
fun createIntent(
	context: Context,
	callParam: RennoRaCallParam
): Intent = IntentBuilder.createIntent(
	context = context,
	cls = RennoRaActivityAlias::class.java,
	callParam = callParam
)
