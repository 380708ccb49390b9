/*
 * Supplies the activity's HomeViewModel by asking Koin to resolve it against that activity's
 * ViewModelStore and Koin scope, with the qualifier and parameter source fixed at construction.
 */
package jp.cyrinix.code.view.home

import app.evsabex.presenter.HomeViewModel
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Extending Lambda with arity 0 and implementing Function0 makes each instance usable as a () ->
 * HomeViewModel.
 */
@OptIn(KoinInternalApi::class)
class NewHomeActivityViewModelFactoryFour (
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<HomeViewModel>(0), Function0<HomeViewModel> {
    override fun invoke(): HomeViewModel {
        // Extras come from the producer on every call when one is given, and otherwise from the
        // activity's defaults.
        return resolveViewModel(
            HomeViewModel::class,
            activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            scope = activity.getKoinScope(),
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
