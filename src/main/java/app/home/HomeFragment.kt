/*
 * Builds and runs a TV home screen made of horizontal rows: a banner carousel, continue-watching,
 * friends-watching, trailers, several movie lists and any number of collection rows. onCreate
 * creates every fixed row with placeholder cards and starts two main-thread coroutines that fetch
 * each list from MovieRepository on the IO dispatcher. Each result then goes through updateRow,
 * insertRow and removeRow, which keep the fixed rows in one set order and hide rows that have
 * nothing to show. Playing an 18-rated movie goes through an age check that reads SessionStore and
 * shared preferences, and may show a dialog whose buttons call back into this fragment. A
 * main-looper Handler runs this fragment as a Runnable to move the banner row through its slides
 * while the fragment is resumed.
 */
package app.home

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.Toast
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.SearchOrbView
import click.MovieWatchClickListener
import confirm.AgeConfirmClickListener
import navigation.DetailIntents
import app.billing.TaskDispatcher
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.PlayerIntents
import app.ui.presenter.MultiCardPresenter
import app.ui.presenter.MultiTypePresenter
import app.ui.presenter.ProgressCardPresenter
import app.profile.MarkerInterface
import app.profile.PinEntryCallback
import app.profile.ScreenType
import app.profile2.MovieRepository
import app.profile2.ProfileRepository
import app.session.SessionStore
import android.app.ActivityOptions
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.BannerItem
import uz.nirvanatv.app.domain.model.Movie
import uz.nirvanatv.app.domain.model.PlayProgress

// Home screen: a leanback browse feed with a banner row, continue-watching and movie rows.
class HomeFragment : BaseHiltFragment(), Runnable, PinEntryCallback, MarkerInterface {

    /**
     * Source of the profile id, maximum age and PIN that playMovie reads to choose which age
     * dialog to show.
     */
    @Inject
    lateinit var tokenStorage: SessionStore
    @Inject
    lateinit var movieRepository: MovieRepository
    @Inject
    lateinit var userSession: ProfileRepository

    /**
     * Top-level adapter holding the ListRows in display order; insertRow and removeRow change it
     * as lists load.
     */
    private lateinit var rowsAdapter: ArrayObjectAdapter

    /**
     * Banner cards, either placeholders or BannerItems; run only scrolls the row once its first
     * entry is a BannerItem.
     */
    lateinit var bannerAdapter: ArrayObjectAdapter
    private lateinit var continueWatchingAdapter: ArrayObjectAdapter
    private lateinit var friendsWatchingAdapter: ArrayObjectAdapter
    private lateinit var trailersAdapter: ArrayObjectAdapter
    private lateinit var nowWatchingAdapter: ArrayObjectAdapter
    private lateinit var featuredAdapter: ArrayObjectAdapter
    private lateinit var mostCommentedAdapter: ArrayObjectAdapter
    private lateinit var mostRatedAdapter: ArrayObjectAdapter
    private lateinit var inCinemaAdapter: ArrayObjectAdapter

    /**
     * Each fixed row is built once in onCreate and kept even while removed from rowsAdapter, so
     * insertRow can put it back later.
     */
    private var bannerRow: ListRow? = null
    @JvmField var continueWatchingRow: ListRow? = null
    @JvmField var friendsWatchingRow: ListRow? = null
    private var trailersRow: ListRow? = null
    private var nowWatchingRow: ListRow? = null
    private var featuredRow: ListRow? = null
    private var mostCommentedRow: ListRow? = null
    private var mostRatedRow: ListRow? = null
    private var inCinemaRow: ListRow? = null

    // Last value passed to setSearchQuery
    @JvmField var lastSearchQuery: String? = null
    /**
     * Banner position that run last scrolled to; loadBanners sets it back to 0 whenever the slides
     * are reloaded.
     */
    @JvmField var currentBannerIndex = 0
    /**
     * Set by startPlayer so that coming back from the player triggers reloadForcer in onResume.
     */
    private var reloadContinueWatchingOnResume = false
    /**
     * Runs both this fragment's banner step and bannerScrollRunnable on the main thread, the same
     * thread that touches the adapters.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var continueWatchingPage = 1
    /**
     * Stops a second loadContinueWatching call from starting while an earlier one is still waiting
     * on the repository.
     */
    private var isLoadingContinueWatching = false
    /**
     * Progress waiting on an age confirmation; onPinConfirmed plays it and onPinCleared drops it.
     */
    @JvmField var pendingPlayProgress: PlayProgress? = null
    @JvmField var selectedProgress: PlayProgress? = null

    /**
     * Posted by setSearchQuery with a one-second delay; onDestroy removes it.
     */
    private val bannerScrollRunnable = TaskDispatcher(5, this)

    // Cancelled in onDestroy.
    @JvmField val scope = CoroutineScope(Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No headers column.
        setHeadersState(BrowseSupportFragment.HEADERS_DISABLED)

        setHeadersTransitionOnBackEnabled(false)

        // Colour of the browse fragment's title area.
        brandColor = requireContext().getColor(R.color.grey_700)

        // White search orb with a transparent icon.
        val white = requireContext().getColor(R.color.white)
        searchAffordanceColors = SearchOrbView.Colors(white, white, Color.TRANSPARENT)
        // Title-area presenters come from SearchProvider; no header column is shown because
        // headers are disabled above.
        setHeaderPresenterSelector(SearchProvider())

        // Every row, including collection rows, uses this single presenter, with shadows turned
        // off.
        val rowsOptions = ListRowPresenter().apply {
            shadowEnabled = false
            isKeepChildForeground = true
        }
        rowsAdapter = ArrayObjectAdapter(rowsOptions)

        adapter = rowsAdapter

        // One MultiTypePresenter instance is shared by the now-watching, featured, most-commented,
        // most-rated and in-cinema rows.
        val movPresenter = MultiTypePresenter(0)
        val moviesPresenter = MultiCardPresenter(0)
        val playProgressPresenter = MultiCardPresenter(3)

        // Callback for continue-watching cards
        val progressRowClickListener: (PlayProgress, View) -> Unit = { progress, _ ->
            selectedProgress = progress
            MaterialDialogFragment().show(childFragmentManager, "")
        }

        val continueWatchingPresenter = ProgressCardPresenter(progressRowClickListener)
        // Friends-watching cards use the same card presenter but are given no click callback.
        val friendsWatchingPresenter = ProgressCardPresenter(null)

        bannerAdapter = ArrayObjectAdapter(moviesPresenter)

        bannerRow = ListRow(
            bannerAdapter,
        )

        continueWatchingAdapter = ArrayObjectAdapter(continueWatchingPresenter)
        continueWatchingRow = ListRow(
            HeaderItem(getString(R.string.movie_row_continue_watching)),
            continueWatchingAdapter,
        )

        friendsWatchingAdapter = ArrayObjectAdapter(friendsWatchingPresenter)
        friendsWatchingRow = ListRow(
            HeaderItem(getString(R.string.movie_row_friends_watching)),
            friendsWatchingAdapter,
        )

        trailersAdapter = ArrayObjectAdapter(playProgressPresenter)
        trailersRow = ListRow(
            HeaderItem(getString(R.string.movie_row_trailers)),
            trailersAdapter,
        )

        nowWatchingAdapter = ArrayObjectAdapter(movPresenter)
        nowWatchingRow = ListRow(
            HeaderItem(getString(R.string.movie_row_now_watching)),
            nowWatchingAdapter,
        )

        featuredAdapter = ArrayObjectAdapter(movPresenter)
        featuredRow = ListRow(
            HeaderItem(getString(R.string.movie_row_featured)),
            featuredAdapter,
        )

        mostCommentedAdapter = ArrayObjectAdapter(movPresenter)
        mostCommentedRow = ListRow(
            HeaderItem(getString(R.string.movie_row_most_commented)),
            mostCommentedAdapter,
        )

        mostRatedAdapter = ArrayObjectAdapter(movPresenter)
        mostRatedRow = ListRow(
            HeaderItem(getString(R.string.movie_row_most_rated)),
            mostRatedAdapter,
        )

        inCinemaAdapter = ArrayObjectAdapter(movPresenter)
        inCinemaRow = ListRow(
            HeaderItem(getString(R.string.movie_row_in_cinema)),
            inCinemaAdapter,
        )

        // Five placeholder objects shared by five adapters, shown until each list loads; updateRow
        // and a reset load clear them first. The featured, most-commented, most-rated and
        // in-cinema rows start with no placeholders.
        val skeletonItems = List(5) { Any() }

        bannerAdapter.addAll(0, skeletonItems)
        continueWatchingAdapter.addAll(0, skeletonItems)
        friendsWatchingAdapter.addAll(0, skeletonItems)
        trailersAdapter.addAll(0, skeletonItems)
        nowWatchingAdapter.addAll(0, skeletonItems)


        // Adds rows in the same order as rowOrder in insertRow, so later inserts and removals keep
        // this order.
        bannerRow?.let { rowsAdapter.add(it) }
        continueWatchingRow?.let { rowsAdapter.add(it) }
        friendsWatchingRow?.let { rowsAdapter.add(it) }
        trailersRow?.let { rowsAdapter.add(it) }
        nowWatchingRow?.let { rowsAdapter.add(it) }
        featuredRow?.let { rowsAdapter.add(it) }
        mostCommentedRow?.let { rowsAdapter.add(it) }
        mostRatedRow?.let { rowsAdapter.add(it) }
        inCinemaRow?.let { rowsAdapter.add(it) }

        // Set here and again in onViewCreated, because onDestroyView clears both listeners while
        // the fragment instance lives on.
        onItemViewClickedListener = HomeItemClickListener(this)

        onItemViewSelectedListener = HomeItemClickListener(this)

        // Handle menu item clicks via FragmentResult API
        childFragmentManager.setFragmentResultListener("continue_watching_actions", this, HomeItemClickListener(this))

        // These loads run one after another in a single coroutine, so the banner result arrives
        // first and each row waits for the one before it. Collections load at the same time in a
        // separate coroutine.
        scope.launch {
            loadBanners()
            loadContinueWatching(continueWatchingPage, true)
            loadFriendsWatching()
            loadTrailers()
            loadNowWatching()
            loadFeaturedRow()
            loadMostCommented()
            loadMostRated()
            loadInCinema()
        }
        scope.launch { loadCollections() }
    }

 
    /**
     * Stops the banner timer and the delayed task and cancels every pending load, so no coroutine
     * can touch the adapters after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(this)
        handler.removeCallbacks(bannerScrollRunnable)
        scope.cancel()
    }

    override fun onDestroyView() {
        onItemViewClickedListener = null
        onItemViewSelectedListener = null

        super.onDestroyView()
    }
    

    /**
     * Stops banner auto-scroll while the screen is not visible; onResume starts it again.
     */
    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(this)
    }

    override fun onResume() {
        super.onResume()
        if (reloadContinueWatchingOnResume) scope.launch { reloadForcer() }
        // First banner scroll after 5 seconds
        handler.removeCallbacks(this)
        handler.postDelayed(this, 5000)
    }

    // Inserts the row at its place in the fixed row order
    private fun insertRow(row: ListRow?) {
        // Rows that are already shown, or that are not one of the fixed rows, are left alone.
        val r = row ?: return

        if (rowsAdapter.indexOf(r) >= 0) return

        val rowOrder = listOf(
            bannerRow,
            continueWatchingRow,
            friendsWatchingRow,
            trailersRow,
            nowWatchingRow,
            featuredRow,
            mostCommentedRow,
            mostRatedRow,
            inCinemaRow
        )

        val myIndex = rowOrder.indexOf(r)

        if (myIndex < 0) return

        // The position equals the number of earlier fixed rows that are currently shown. Example:
        // with banner and friends-watching shown, trailers (index 3) goes to position 2, directly
        // after friends-watching. Collection rows are not counted, and they are appended after the
        // fixed rows.
        val insertPosition = rowOrder
            .take(myIndex)
            .count { rowsAdapter.indexOf(it) >= 0 }

        rowsAdapter.add(insertPosition, r)
    }

    private fun removeRow(row: ListRow?) {
        val r = row ?: return

        if (rowsAdapter.indexOf(r) < 0) return

        rowsAdapter.remove(r)
    }

    /**
     * Always clears the adapter first, which also removes placeholders. An empty list hides the
     * row. Otherwise the row is put back in place before the items are added.
     */
    private fun updateRow(row: ListRow?, adapter: ArrayObjectAdapter, items: List<*>) {
        adapter.clear()

        if (items.isEmpty()) {
            removeRow(row)
        } else {
            insertRow(row)
            adapter.addAll(0, items)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onItemViewClickedListener = HomeItemClickListener(this)
        onItemViewSelectedListener = HomeItemClickListener(this)
    }

    /**
     * Loads one page of 20 view-history entries. With reset set, the current cards are replaced;
     * without it, new cards are appended after the existing ones.
     */
    suspend fun loadContinueWatching(page: Int, reset: Boolean) {
        if (isLoadingContinueWatching) return
        isLoadingContinueWatching = true

        val result =
            withContext(Dispatchers.IO) { movieRepository.getViewHistory(page, 20, 0) }

        // The flag is cleared before the isAdded check, so a later call can still run after the
        // fragment has been detached.
        isLoadingContinueWatching = false
        result.getOrNull()?.let { paged ->
            if (!isAdded) return@let

            if (reset) {
                continueWatchingAdapter.clear()
            }

            val incoming = paged.items

            // An empty first page hides the row. An empty later page falls through, adds nothing
            // and leaves the row as it is.
            if (page == 1 && incoming.isEmpty()) {
                removeRow(continueWatchingRow)
                return@let
            }

            insertRow(continueWatchingRow)

            // Placeholder objects are not PlayProgress, so they add no ids here.
            val existingMovieIds = HashSet<Int>()
            for (index in 0 until continueWatchingAdapter.size()) {
                (continueWatchingAdapter.get(index) as? PlayProgress)?.let { existingMovieIds.add(it.movieId) }
            }

            // Skips items already shown and duplicates within this page
            val finalItems = incoming.filter { item -> existingMovieIds.add(item.movieId) }

            if (finalItems.isEmpty()) return@let

            val position = continueWatchingAdapter.size()
            continueWatchingAdapter.addAll(position, finalItems)
        }

        // A failed reset load empties and hides the row. A failed append keeps the cards already
        // shown.
        result.exceptionOrNull()?.let {
            if (reset && isAdded) {
                continueWatchingAdapter.clear()
                removeRow(continueWatchingRow)
            }
        }
    }

    internal suspend fun loadBanners() {
        val result = withContext(Dispatchers.IO) { movieRepository.getSlides() }
        result.getOrNull()?.let { slides ->
            if (!isAdded) return@let

            // Restarts auto-scroll from the first slide, because the slide list is being replaced.
            currentBannerIndex = 0

            val bannerItems = ArrayList<BannerItem>()

            slides.forEachIndexed { index, slide ->
                val imageUrl = slide.imageUrl?.takeIf { it.isNotBlank() } ?: return@forEachIndexed

                // Id fallback: the linked movie's id, otherwise the hash of the action URL,
                // otherwise the slide's index. Example: slide 2 with neither a movie nor an action
                // URL gets id 2.
                val uniqueId = slide.movie?.id
                    ?: slide.actionUrl?.hashCode()
                    ?: index

                val item = BannerItem(
                    uniqueId,
                    slide.title,
                    slide.description,
                    imageUrl,
                    imageUrl,
                    slide.movie?.id,
                    slide.actionUrl,
                    slide.movie
                )

                bannerItems.add(item)
            }
            updateRow(bannerRow, bannerAdapter, bannerItems)
        }
        // A failed load hides the banner row. This also stops run from scrolling, because the
        // banner adapter is then empty.
        result.exceptionOrNull()?.let {
            if (isAdded) updateRow(bannerRow, bannerAdapter, emptyList<Any>())
        }
    }

    /**
     * Creates one row per collection that has at least one movie; collections with null or empty
     * movie lists are skipped. Rows are appended to the end of rowsAdapter, not placed through
     * insertRow, and all of them share one presenter.
     */
    private suspend fun loadCollections() {
        val result = withContext(Dispatchers.IO) { movieRepository.getCollections(1, 20) }
        result.getOrNull()?.let { collections ->
            val moviePresenter = MultiTypePresenter(0)
            collections.forEach { collectionItem ->
                val mvAdapter = ArrayObjectAdapter(moviePresenter)
                val movies = collectionItem.movies ?: emptyList()
                if (movies.isNotEmpty()) {
                    mvAdapter.addAll(0, movies)
                    rowsAdapter.add(
                        ListRow(
                            HeaderItem(collectionItem.title ?: ""),
                            mvAdapter,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Requests page 1 with 20 movies. A failure hides the row in the same way as an empty result
     * does.
     */
    private suspend fun loadFeaturedRow() {
        val result = withContext(Dispatchers.IO) { movieRepository.getFeaturedMovies(1, 20) }
        result.getOrNull()?.let { movies ->
            if (isAdded) updateRow(featuredRow, featuredAdapter, movies)
        }
        result.exceptionOrNull()?.let {
            if (isAdded) updateRow(featuredRow, featuredAdapter, emptyList<Any>())
        }
    }

    /**
     * Same pattern as the other list loaders, using a call that takes no paging arguments.
     */
    internal suspend fun loadFriendsWatching() {
        val result = withContext(Dispatchers.IO) { movieRepository.getFriendsWatching() }
        result.getOrNull()?.let { movies ->
            if (isAdded) updateRow(friendsWatchingRow, friendsWatchingAdapter, movies)
        }
        result.exceptionOrNull()?.let {
            if (isAdded) updateRow(friendsWatchingRow, friendsWatchingAdapter, emptyList<Any>())
        }
    }

    private suspend fun loadInCinema() {
        val result = withContext(Dispatchers.IO) { movieRepository.getCinemaNowMovies(1, 20) }
        result.getOrNull()?.let { movies ->
            if (isAdded) updateRow(inCinemaRow, inCinemaAdapter, movies)
        }
        result.exceptionOrNull()?.let {
            if (isAdded) updateRow(inCinemaRow, inCinemaAdapter, emptyList<Any>())
        }
    }

    private suspend fun loadMostCommented() {
        val result = withContext(Dispatchers.IO) { movieRepository.fetchMostCommentedMovies(1, 20) }
        result.getOrNull()?.let { movies ->
            if (isAdded) updateRow(mostCommentedRow, mostCommentedAdapter, movies)
        }
        result.exceptionOrNull()?.let {
            if (isAdded) updateRow(mostCommentedRow, mostCommentedAdapter, emptyList<Any>())
        }
    }

    private suspend fun loadMostRated() {
        val result = withContext(Dispatchers.IO) { movieRepository.getMostRatedMovies(1, 20) }
        result.getOrNull()?.let { movies ->
            if (isAdded) updateRow(mostRatedRow, mostRatedAdapter, movies)
        }
        result.exceptionOrNull()?.let {
            if (isAdded) updateRow(mostRatedRow, mostRatedAdapter, emptyList<Any>())
        }
    }

    private suspend fun loadNowWatching() {
        val result = withContext(Dispatchers.IO) { movieRepository.getNowWatchingMovies(1, 20) }
        result.getOrNull()?.let { movies ->
            if (isAdded) updateRow(nowWatchingRow, nowWatchingAdapter, movies)
        }
        result.exceptionOrNull()?.let {
            if (isAdded) updateRow(nowWatchingRow, nowWatchingAdapter, emptyList<Any>())
        }
    }

    private suspend fun loadTrailers() {
        val result = withContext(Dispatchers.IO) { movieRepository.getTrailers(1, 20) }
        result.getOrNull()?.let { movies ->
            if (isAdded) updateRow(trailersRow, trailersAdapter, movies)
        }
        result.exceptionOrNull()?.let {
            if (isAdded) updateRow(trailersRow, trailersAdapter, emptyList<Any>())
        }
    }

    /**
     * When the card is an ImageCardView, its image is the shared element named "hero" in a scene
     * transition; any other view, or no activity, opens the detail screen without an animation.
     */
    fun openMovieDetail(movie: Movie, movieCard: View?) {
        if (!isAdded) return

        val ctx = context ?: return

        val intent = DetailIntents.newIntent(ctx, movie.id, null)

        val imageView = (movieCard as? ImageCardView)?.mainImageView
        if (imageView != null && activity != null) {
            imageView.transitionName = "hero"

            val options = ActivityOptions.makeSceneTransitionAnimation(
                requireActivity(),
                imageView, "hero"
            )
            startActivity(intent, options.toBundle())
            return
        }
        startActivity(intent)
    }

    /**
     * Entries whose movie is null cannot be played and only show a toast. Only movies with age
     * exactly 18 go through any of the checks below; every other movie plays at once.
     */
    fun playMovie(progress: PlayProgress, position: Int) {
        val movie = progress.movie

        if (movie == null) {
            Toast.makeText(
                requireContext(),
                R.string.toast_movie_no_longer_available,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Stored before any dialog, so onPinConfirmed can start this entry after the user
        // confirms.
        pendingPlayProgress = progress

        val playAction = PlayMovieAction(this, movie, progress, position)

        val isAdult = movie.age == 18
        if (!isAdult) {
            playAction.invoke()
            return
        }

        val profileId = tokenStorage.getProfileId()
        val age = tokenStorage.getMaxAge()
        val pincode = tokenStorage.getPincode()

        val prefs = requireContext().getSharedPreferences("nirvana_settings", Context.MODE_PRIVATE)
        val ageConfirmationEnabled = prefs.getBoolean("age_confirmation", true)
        val lastConfirmed = prefs.getLong("age_restriction_timeout", -1L)
        // toMinutes truncates toward zero. Example: a confirmation 30 min 59 s ago gives 30, which
        // still counts as recent; 31 minutes gives 31, which shows a dialog again. -1 means no
        // confirmation has been saved.
        val ageConfirmedRecently = lastConfirmed != -1L &&
            TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - lastConfirmed) <= 30L

        // Without both a profile id and a maximum age, the stored setting and the 30-minute window
        // decide. Otherwise a dialog is shown for every 18-rated movie, with no comparison against
        // the stored age.
        if (profileId == null || age == null) {
            if (!ageConfirmationEnabled || ageConfirmedRecently) {
                playAction.invoke()
                return
            }

            // A saved PIN made only of digits gets the PIN dialog. Its confirm listener receives
            // the PIN rather than the play action.
            if (!pincode.isNullOrBlank() && TextUtils.isDigitsOnly(pincode)) {
                if (isAdded) {
                    val ctx = requireContext()
                    val pinView = LayoutInflater.from(ctx).inflate(R.layout.dialog_age_restriction_on, null, false)
                    val dialog = AlertDialog.Builder(ContextThemeWrapper(ctx, R.style.ThemeOverlay_Nirvana_AlertDialog))
                        .setView(pinView)
                        .create()

                    // findViewById can return null for each of these views; a missing button
                    // simply gets no listener.
                    val confirmationBox = pinView.findViewById<CheckBox>(R.id.check_confirmation)

                    val positiveButton = pinView.findViewById<Button>(R.id.button2)
                    positiveButton?.setOnClickListener(
                        AgeConfirmClickListener(this, pincode, confirmationBox, dialog, 2)
                    )

                    val negativeButton = pinView.findViewById<Button>(R.id.button)
                    negativeButton?.setOnClickListener(DialogButtonListener(dialog, 1))

                    dialog.show()
                }
            } else {
                // No usable PIN: show age-warning dialog with confirm action
                if (isAdded) {
                    val ctx = requireContext()
                    val ageWarningView = LayoutInflater.from(ctx).inflate(R.layout.dialog_age_restriction_off, null, false)
                    val dialog = AlertDialog.Builder(ContextThemeWrapper(ctx, R.style.ThemeOverlay_Nirvana_AlertDialog))
                        .setView(ageWarningView)
                        .create()

                    val confirmationBox = ageWarningView.findViewById<CheckBox>(R.id.check_confirmation)

                    val positiveButton = ageWarningView.findViewById<Button>(R.id.button2)
                    positiveButton?.setOnClickListener(
                        AgeConfirmClickListener(this, playAction, confirmationBox, dialog, 1)
                    )

                    val negativeButton = ageWarningView.findViewById<Button>(R.id.button)
                    negativeButton?.setOnClickListener(DialogButtonListener(dialog, 0))

                    dialog.show()
                }
            }
        } else {
            if (isAdded) {
                val ctx = requireContext()
                val profileView = LayoutInflater.from(ctx).inflate(2131624261, null, false)
                val dialog = AlertDialog.Builder(ContextThemeWrapper(ctx, R.style.ThemeOverlay_Nirvana_AlertDialog))
                    .setView(profileView)
                    .create()

                val negativeButton = profileView.findViewById<Button>(R.id.button)
                negativeButton?.setOnClickListener(DialogButtonListener(dialog, 2))

                val positiveButton = profileView.findViewById<Button>(R.id.button2)
                positiveButton?.setOnClickListener(MovieWatchClickListener(this, 1, dialog))

                dialog.show()
            }
        }
    }

    /**
     * Sets the reload flag before leaving, so the continue-watching data can be refreshed when the
     * user returns from the player.
     */
    fun startPlayer(movie: Movie, requestedFileId: Int, watchPosition: Int) {
        if (!isAdded) return
        val ctx = context ?: return

        val intent = PlayerIntents.newIntent(ctx, movie.id, requestedFileId, movie.title, watchPosition)
        reloadContinueWatchingOnResume = true
        startActivity(intent)
    }

    /**
     * The setting is saved locally in every case. It is also passed to ageConfirmLauncher when a
     * profile id exists.
     */
    fun saveAgeConfirmation(ageOptionalValue: Boolean) {
        val requestContext = requireContext()
        val prefs = requestContext.getSharedPreferences("nirvana_settings", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("age_confirmation", ageOptionalValue).apply()
        if (tokenStorage.getProfileId() != null) {
            scope.launch { ageConfirmLauncher(ageOptionalValue) }
        }
    }

    fun setSearchQuery(requestedQuery: String?) {
        // Null or empty queries are ignored, and so is a repeat of the last query.
        if (requestedQuery.isNullOrEmpty()) return
        // Restart the delayed task only when the query changed.
        if (requestedQuery == lastSearchQuery) return
        lastSearchQuery = requestedQuery

        // Removing before posting means a burst of changes triggers one run, one second after the
        // last change. Example: "a" followed by "ab" within a second gives one run, after "ab".
        handler.removeCallbacks(bannerScrollRunnable)
        handler.postDelayed(bannerScrollRunnable, 1000L)
    }

    /**
     * Only AGE confirmations are handled. The timestamp is saved even when nothing is pending,
     * which opens the 30-minute window that playMovie checks.
     */
    override fun onPinConfirmed(currentScreenType: ScreenType) {
        if (currentScreenType == ScreenType.AGE) {
            val prefs = requireContext().getSharedPreferences("nirvana_settings", Context.MODE_PRIVATE)
            prefs.edit().putLong("age_restriction_timeout", System.currentTimeMillis()).apply()

            val pending = pendingPlayProgress ?: return
            val movie = pending.movie ?: return
            // Plays the saved file at its saved position. pendingPlayProgress is cleared only
            // after the player has been started.
            startPlayer(movie, pending.fileId, pending.position)
            pendingPlayProgress = null
        }
    }

    /**
     * Prevents a later confirmation from starting a movie the user had cancelled.
     */
    override fun onPinCleared() {
        pendingPlayProgress = null
    }

    // Advances the banner row to the next slide every 15 seconds
    override fun run() {
        // Returning here also stops the loop, because the next post happens only further down.
        if (!isAdded) return

        try {
            val slideCount = bannerAdapter.size()
            // The first item must be a BannerItem so that placeholders are never scrolled. Example
            // with 4 slides: index 3 becomes 4, which is at least 4, so it wraps to 0.
            if (slideCount > 1 && bannerAdapter.get(0) is BannerItem) {
                if (++currentBannerIndex >= slideCount) {
                    currentBannerIndex = 0
                }

                // Assumes row 0 is the banner row. That holds whenever the banner adapter has
                // slides, because the banner row is hidden only when its adapter is empty.
                val rowViewHolder = rowsSupportFragment?.getRowViewHolder(0)
                (rowViewHolder as? ListRowPresenter.ViewHolder)
                    ?.gridView
                    ?.setSelectedPositionSmooth(currentBannerIndex)
            }
        } catch (e: Exception) {
            // Silently ignore
        }
        // The next step is scheduled whether or not a scroll happened or an exception was caught,
        // so the loop keeps going until onPause or onDestroy removes it.
        handler.removeCallbacks(this)
        handler.postDelayed(this, 15000)
    }
}
