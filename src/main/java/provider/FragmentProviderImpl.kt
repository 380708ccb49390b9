package provider

import androidx.fragment.app.Fragment
import app.calendar.CalendarFragment
import app.graph.summary.GraphFragment

class FragmentProviderImpl : FragmentProvider {
    override fun createCalendarFragment(): Fragment = CalendarFragment()

    // The graph tab, hidden at first; the household screen shows it when its tab is chosen.
    override fun createGraphFragment(): Fragment = GraphFragment.newInstance()
}
