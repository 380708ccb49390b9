/*
 * Builds an Intent aimed at this class that carries incomeId under "id", plus initialDay under
 * "initialDay" only when it is given. The private constructor blocks instances.
 */
package jp.cyrinix.code.view.household

import android.content.Context
import android.content.Intent
import jp.cyrinix.code.model.YMD

abstract class PelraRioV2ActivityAlias private constructor() {

    companion object {

        fun createIntent(context: Context, incomeId: Long, initialDay: YMD? = null): Intent {
            val intent = Intent(context, PelraRioV2ActivityAlias::class.java)
            intent.putExtra("id", incomeId)
            if (initialDay != null) {
                intent.putExtra("initialDay", initialDay)
            }
            return intent
        }
    }
}
