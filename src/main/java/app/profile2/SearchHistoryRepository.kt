/*
 * Keeps a per-session search history in a local store and reconciles it with a remote API, with
 * one mutex serializing every public operation so store reads, writes and syncs never interleave.
 * Each public method resolves the current session first: guests work only in the "guest"
 * namespace, while signed-in sessions also merge or upload guest entries. Syncing uploads pending
 * and guest entries, or only fetches when there are none, then replaces the session's local list
 * with the server's response. Timestamps travel as UTC ISO strings with millisecond precision.
 */
package app.profile2

import app.layout.ItemComparator
import app.session.SearchHistoryStore
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import api.SearchHistoryApi
import uz.nirvanatv.app.data.remote.dto.SearchHistoryEntryDto
import uz.nirvanatv.app.data.remote.dto.SyncSearchHistoryEntryDto
import uz.nirvanatv.app.data.remote.dto.SyncSearchHistoryRequestDto
import uz.nirvanatv.app.domain.model.SearchHistoryEntry
import uz.nirvanatv.app.domain.model.SearchHistoryPolicy.INSTANCE as SearchHistoryPolicy

internal class SearchHistoryRepository(
    private val api: SearchHistoryApi,
    private val store: SearchHistoryStore,
    private val scopeProvider: SessionResolver
) {

    /**
     * Kotlin's Mutex is not reentrant, so helpers called while it is held, such as
     * syncSessionHistory, must not lock it again.
     */
    private val mutex = Mutex()

    suspend fun loadHistory(): List<SearchHistoryEntry> = mutex.withLock {
        val session = scopeProvider.resolveSession()
        val sessionHistory = store.loadHistory(session.namespace)
        if (!session.isAuthenticated) {
            return@withLock sessionHistory
        }

        val guestHistory = store.loadHistory("guest")
        // Signed-in users also see guest entries that have not been synced yet, and entries with
        // the same normalized term collapse to the newest one.
        return@withLock keepLatestPerTerm(sessionHistory + guestHistory)
    }

    suspend fun recordSearch(term: String): List<SearchHistoryEntry> {
        val displayTerm = SearchHistoryPolicy.displayTerm(term)
        // A display term shorter than two characters is not stored, and the caller gets the
        // current history back. loadHistory takes the lock itself, so it is called before this
        // method locks.
        if (displayTerm.length < 2) {
            return loadHistory()
        }

        return mutex.withLock {
            val session = scopeProvider.resolveSession()
            val current = store.loadHistory(session.namespace)
            val updated = SearchHistoryPolicy.record(
                current,
                displayTerm,
                System.currentTimeMillis()
            )
            store.saveHistory(session.namespace, updated)

            if (!session.isAuthenticated) {
                return@withLock updated
            }

            // The sync runs while the lock is still held; on failure the local history is returned.
            syncSessionHistory(session).getOrDefault(updated)
        }
    }

    suspend fun clearHistory(): Result<Unit> = mutex.withLock {
        val session = scopeProvider.resolveSession()
        if (!session.isAuthenticated) {
            store.removeSearchEntry("guest")
            return@withLock Result.success(Unit)
        }

        // The remote clear must succeed before any local entry is removed, so a failure leaves
        // both namespaces untouched.
        try {
            val remoteResult = api.clearSearchHistory(session.profileId)
            val remoteBody = remoteResult.data
            if (!remoteResult.success || remoteBody == null || !remoteBody.success) {
                throw IOException(remoteResult.message ?: "Не удалось очистить историю поиска")
            }

            store.removeSearchEntry(session.namespace)
            store.removeSearchEntry("guest")
            Result.success(Unit)
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    suspend fun syncHistory(): Result<List<SearchHistoryEntry>> = mutex.withLock {
        val session = scopeProvider.resolveSession()
        syncSessionHistory(session)
    }

    private suspend fun syncSessionHistory(session: SearchHistoryScope): Result<List<SearchHistoryEntry>> {
        if (!session.isAuthenticated) {
            return Result.success(store.loadHistory("guest"))
        }

        val sessionHistory = store.loadHistory(session.namespace)
        val guestHistory = store.loadHistory("guest")
        // Pending local entries plus all guest entries are uploaded to the signed-in profile.
        val mergedHistory = keepLatestPerTerm(
            sessionHistory.filter { it.pendingUpload } +
                guestHistory.map { it.copy(pendingUpload = true) }
        )

        return try {
            // When there is nothing to upload, the server's list is only fetched.
            val response = if (mergedHistory.isEmpty()) {
                api.getSearchHistory(session.profileId)
            } else {
                api.syncSearchHistory(
                    SyncSearchHistoryRequestDto(
                        profileId = session.profileId,
                        entries = mergedHistory.map { entry ->
                            SyncSearchHistoryEntryDto(
                                term = entry.term,
                                searchedAt = entry.searchedAt.toApiTimestamp()
                            )
                        }
                    )
                )
            }

            if (!response.success || response.data == null) {
                throw IOException(response.message ?: "Не удалось синхронизировать историю поиска")
            }

            val syncedHistory = response.data.mapIndexed { index, dto ->
                dto.toDomainEntry(index)
            }
            // The server's list replaces the local session list, and every entry in it is marked
            // as no longer pending.
            store.saveHistory(session.namespace, syncedHistory)
            // Guest entries are removed only after a successful upload that included them and
            // after the result has been saved.
            if (mergedHistory.isNotEmpty() && guestHistory.isNotEmpty()) {
                store.removeSearchEntry("guest")
            }
            Result.success(syncedHistory)
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    /**
     * Groups entries by normalized term and keeps the latest one in each group; for example, two
     * entries whose terms normalize alike, searched at 100 and 200, leave only the one at 200. The
     * survivors are then ordered by ItemComparator(15) and capped at 20.
     */
    private fun keepLatestPerTerm(entries: List<SearchHistoryEntry>): List<SearchHistoryEntry> {
        return entries
            .groupBy { SearchHistoryPolicy.normalize(it.term) }
            .map { (_, items) ->
                items.maxBy { it.searchedAt }
            }
            .sortedWith(ItemComparator(15))
            .take(20)
    }

    private fun SearchHistoryEntryDto.toDomainEntry(index: Int): SearchHistoryEntry {
        // Trims fractional seconds beyond three digits so the millisecond pattern can parse them;
        // for example, a ".123456Z" suffix becomes ".123Z".
        val normalizedTimestamp = searchedAt.replace(
            Regex("(\\.\\d{3})\\d+Z$"),
            "$1Z"
        )
        // The parser tries milliseconds first, then whole seconds. If both fail, it falls back to
        // the current time minus the list index, so index 0 gets now and index 3 gets now minus 3
        // ms, which keeps the entries distinct and in descending order.
        val parsedAt = parseTimestamp(normalizedTimestamp, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            ?: parseTimestamp(normalizedTimestamp, "yyyy-MM-dd'T'HH:mm:ss'Z'")
            ?: System.currentTimeMillis() - index

        return SearchHistoryEntry(
            id = id,
            term = term,
            searchedAt = parsedAt,
            pendingUpload = false
        )
    }

    private fun parseTimestamp(value: String, pattern: String): Long? {
        return runCatching {
            // SimpleDateFormat is not thread-safe, so a new one is built for each call.
            // Non-lenient parsing rejects out-of-range fields, and runCatching turns a parse
            // failure into null so the next pattern is tried.
            SimpleDateFormat(pattern, Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
                isLenient = false
            }.parse(value)?.time
        }.getOrNull()
    }

    /**
     * Formats epoch milliseconds in UTC with exactly three fraction digits, so a value of 0 ends
     * in "00:00:00.000Z".
     */
    private fun Long.toApiTimestamp(): String {
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
            isLenient = false
        }.format(this)
    }
}
