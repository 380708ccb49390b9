package provider

import androidx.fragment.app.Fragment

/**
 * Creates the household book's two tab fragments (calendar and graph).
 */
interface FragmentProvider {
    fun createCalendarFragment(): Fragment
    fun createGraphFragment(): Fragment
}
