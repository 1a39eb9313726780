package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/** A ViewPager adapter over a list of tabs that may grow. */
class TabPagerAdapter(manager: FragmentManager) :
    FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    val entries = mutableListOf<TabEntry>()

    override fun getCount(): Int = entries.size

    override fun getItem(position: Int): Fragment = entries[position].create()

    override fun getPageTitle(position: Int): CharSequence = entries[position].title
}
