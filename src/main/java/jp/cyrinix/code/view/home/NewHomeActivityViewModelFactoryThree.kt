/*
 * Looks up a ZenviRioViewModel via Koin for the given activity, keyed to its ViewModelStore and
 * Koin scope, with the qualifier and parameter lambda passed through unchanged.
 */
package jp.cyrinix.code.view.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda
import app.zenvirio.ui2.ZenviRioViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * An arity-0 Lambda that also implements Function0 makes this factory callable as a plain () ->
 * ZenviRioViewModel.
 */
@OptIn(KoinInternalApi::class)
class NewHomeActivityViewModelFactoryThree (
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<ZenviRioViewModel>(0), Function0<ZenviRioViewModel> {
    override fun invoke(): ZenviRioViewModel {
        // When extrasProducer is null, the activity's defaultViewModelCreationExtras are used
        // instead, so resolution always receives a non-null CreationExtras.
        return resolveViewModel(
            ZenviRioViewModel::class,
            activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            scope = activity.getKoinScope(),
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
