package provider

import androidx.fragment.app.Fragment
import app.calendar.CalendarFragment

class FragmentProviderImpl : FragmentProvider {
    override fun createCalendarFragment(): Fragment = CalendarFragment()

    // The graph tab's GraphFragment is not built yet (see README, Files left out): the tab shows an
    // empty page until it comes in.
    override fun createGraphFragment(): Fragment = Fragment()
}
