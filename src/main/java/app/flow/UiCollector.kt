/*
 * Applies emitted values to a UI target, with kind choosing both the action and the type target is
 * cast to. Kind 2 refreshes search history on a SearchFragment, and kind 3 switches an
 * AccountFragment between logged-in and logged-out layouts. Any other kind loads or defers a
 * history page on a HistoryGuidedFragment.
 */
package app.flow

import app.account.ui.AccountFragment
import app.account.ui.HistoryGuidedFragment
import app.account.ui.TabsPagerAdapter
import app.search.SearchFragment
import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import app.search.clearSearchHistory
import app.search.deleteSearchHistory
import kotlinx.coroutines.Dispatchers

class UiCollector(
    private val kind: Int,
    private val target: Any,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            2 -> {
                // The emitted value is ignored for this kind.
                loadItems()
            }

            3 -> {
                val isLoggedIn = value as Boolean
                val fragment = target as AccountFragment
                if (isLoggedIn) {
                    val container = fragment.headerContainer
                    container.visibility = View.GONE
                    val profileContainer = fragment.buttonContainer
                    profileContainer.visibility = View.VISIBLE
                    // The tabs adapter is built and wired to the pager and tab layout only on the
                    // first logged-in emission; later ones just refocus the selected tab.
                    if (fragment.tabsAdapter == null) {
                        val adapter = TabsPagerAdapter(
                            fragment,
                            fragment.childFragmentManager,
                        )
                        fragment.tabsAdapter = adapter
                        val pager = fragment.viewPager
                        pager.setAdapter(adapter)
                        val pager2 = fragment.viewPager
                        pager2.offscreenPageLimit = 2
                        val tabs = fragment.tabLayout
                        val pager3 = fragment.viewPager
                        tabs.setupWithViewPager(pager3)
                        val tabs2 = fragment.tabLayout
                        val pager4 = fragment.viewPager
                        tabs2.setMViewPager(pager4)
                    }
                    fragment.focusSelectedTab()
                } else {
                    val profile = fragment.buttonContainer
                    profile.visibility = View.GONE
                    val buttons = fragment.headerContainer
                    buttons.visibility = View.VISIBLE
                    val login = fragment.loginButton
                    login.requestFocus()
                }
            }

            else -> {
                val fragment = target as HistoryGuidedFragment
                // While a load runs, emissions only set reloadPending, so several that arrive
                // mid-load collapse into one flag instead of starting overlapping loads.
                if (fragment.loadInProgress) {
                    fragment.reloadPending = true
                } else {
                    fragment.loadPage(1)
                }
            }
        }
    }

    /**
     * Results from clearSearchHistory are shown first, then deleteSearchHistory runs, and only its
     * success replaces and reshows them, so on failure the earlier results stay on screen; both
     * calls run on the IO dispatcher.
     */
    suspend fun loadItems() {
        val fragment = target as SearchFragment
        fragment.results =
            kotlinx.coroutines.withContext(Dispatchers.IO) {
                fragment.clearSearchHistory()
            }
        fragment.showSearchHistory()
        val result =
            kotlinx.coroutines.withContext(Dispatchers.IO) {
                fragment.deleteSearchHistory()
            }
        if (result.isSuccess) {
            fragment.results = result.getOrThrow()
            fragment.showSearchHistory()
        }
    }
}
