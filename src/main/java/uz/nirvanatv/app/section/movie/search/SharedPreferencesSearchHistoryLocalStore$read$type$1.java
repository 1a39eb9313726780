/*
 * Gson type token that keeps the generic type List<? extends SearchHistoryItem> so stored search
 * history can be deserialized.
 */
package uz.nirvanatv.app.section.movie.search;

import common.SearchHistoryItem;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class SharedPreferencesSearchHistoryLocalStore$read$type$1 extends TypeToken<List<? extends SearchHistoryItem>> {
}
