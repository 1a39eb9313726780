/*
 * Keeps each user scope's recent searches as one JSON string in a Preferences DataStore, under a
 * key built from the scope. saveHistory sorts the entries newest first, keeps 20 and encodes them,
 * replacing whatever that key held. loadHistory decodes the string, sorts again and caps at 20,
 * and returns an empty list when the key is absent, the read fails or the JSON does not parse.
 * clearHistory removes one scope's key and leaves other scopes untouched.
 */
package app.session

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import uz.nirvanatv.app.domain.model.SearchHistoryEntry

/**
 * One "search_history" file holds the lists of every scope, each under its own key.
 */
val Context.searchHistoryDataStore by preferencesDataStore(name = "search_history")

class SearchHistoryStore(
    private val context: Context,
    private val json: Json
) {
    suspend fun loadHistory(userScopeKey: String): List<SearchHistoryEntry> {
        // A failed read and a missing key both end here with an empty list.
        val encoded = runCatching {
            context.searchHistoryDataStore.data.first()[historyKeyFor(userScopeKey)]
        }.getOrNull() ?: return emptyList()
        // Undecodable JSON also gives an empty list instead of throwing, and the sort and cap
        // apply to stored data whatever order it was written in.
        return runCatching {
            json.decodeFromString(ListSerializer(SearchHistoryRecord.serializer()), encoded)
                .map { entry ->
                    SearchHistoryEntry(
                        id = entry.id,
                        term = entry.term,
                        searchedAt = entry.searchedAt,
                        pendingUpload = entry.pendingUpload
                    )
                }
                .sortedByDescending { it.searchedAt }
                .take(20)
        }.getOrDefault(emptyList())
    }

    suspend fun saveHistory(userScopeKey: String, entries: List<SearchHistoryEntry>) {
        // Example: 25 entries keep the 20 with the largest searchedAt; entries with equal times
        // keep their input order because the sort is stable.
        val recent = entries
            .sortedByDescending { it.searchedAt }
            .take(20)
            .map { entry ->
                SearchHistoryRecord(
                    id = entry.id,
                    term = entry.term,
                    searchedAt = entry.searchedAt,
                    pendingUpload = entry.pendingUpload
                )
            }
        context.searchHistoryDataStore.edit { preferences ->
            preferences[historyKeyFor(userScopeKey)] = json.encodeToString(ListSerializer(SearchHistoryRecord.serializer()), recent)
        }
    }

    suspend fun removeSearchEntry(userScopeKey: String) = clearHistory(userScopeKey)

    suspend fun clearHistory(userScopeKey: String) {
        context.searchHistoryDataStore.edit { preferences ->
            preferences.remove(historyKeyFor(userScopeKey))
        }
    }

    companion object {
        // Characters other than letters, digits and '_' are replaced so the scope fits in a key name
        private fun historyKeyFor(userScopeKey: String) = stringPreferencesKey(
            "entries_${userScopeKey.replace(Regex("[^A-Za-z0-9_]"), "_")}"
        )
    }
}

/** One stored search, as the history's JSON keeps it. */
@Serializable
private data class SearchHistoryRecord(
    val id: Long? = null,
    val term: String,
    val searchedAt: Long,
    val pendingUpload: Boolean = false,
)
