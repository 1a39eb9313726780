package pager

import androidx.fragment.app.Fragment

/** A tab of a TabPagerAdapter: its title and how its fragment is made. */
class TabEntry(val title: String, val create: () -> Fragment)
