package app.profile2;

import app.layout.ItemComparator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import uz.nirvanatv.app.data.remote.dto.GenericItemDto;
import uz.nirvanatv.app.domain.model.GenericItem;

/**
 * Maps GenericItemDto lists to GenericItem lists, preferring Cyrillic names and merging known
 * genre aliases.
 */
public abstract class GenericItemMapper {
  /**
   * Matches a year from 1900 to 2099 standing alone as a word, so "Drama 2021" matches but
   * "Top2021" does not.
   */
  public static final Pattern YEAR_PATTERN = Pattern.compile("(?:^|\\s)(?:19|20)\\d{2}(?:$|\\s)");
  /**
   * A single Cyrillic letter anywhere in the name is enough for a match.
   */
  public static final Pattern CYRILLIC_PATTERN = Pattern.compile("\\p{IsCyrillic}");
  // Plural or synonym genre names mapped to one canonical name.
  public static final Object GENRE_ALIASES =
      MapsKt.mapOf(
          new Pair("боевики", "боевик"),
          new Pair("экшн", "боевик"),
          new Pair("детективы", "детектив"),
          new Pair("документальные", "документальный"),
          new Pair("драмы", "драма"),
          new Pair("комедии", "комедия"),
          new Pair("короткометражные", "короткометражка"),
          new Pair("развлекательные", "развлекательный"),
          new Pair("семейные", "семейный"),
          new Pair("триллеры", "триллер"));

  // Skips blank names and names containing a year (and, if asked, names without Cyrillic letters),
  // merges items that map to the same canonical name and returns them sorted.
  public static final List<GenericItem> deduplicateItems(List<GenericItemDto> list, boolean skipNonCyrillic) {
    LinkedHashMap<String, GenericItemDto> map = new LinkedHashMap();
    for (GenericItemDto item : list) {
      String trimmed = StringsKt.trim((CharSequence) pickDisplayName(item)).toString();
      if (trimmed.length() == 0) continue;
      if (YEAR_PATTERN.matcher(trimmed).find()) continue;
      if (skipNonCyrillic && !CYRILLIC_PATTERN.matcher(trimmed).find()) continue;
      // Alias keys are lowercase, so lookups lowercase with Locale.ROOT first; "Драмы" becomes
      // "драмы" and maps to key "драма".
      String lower = trimmed.toLowerCase(Locale.ROOT);
      Object obj = GENRE_ALIASES;
      String mapped = (String) ((Map) obj).get(lower);
      String key = mapped == null ? lower : mapped;
      GenericItemDto existing = map.get(key);
      // Reuses trimmed for the existing entry's name; past this point trimmed no longer holds the
      // current item's name.
      boolean existingLowerIsAlias =
          existing != null
              && (trimmed = pickDisplayName(existing)) != null
              && (trimmed = StringsKt.trim((CharSequence) trimmed).toString()) != null
              && ((Map) obj).containsKey(trimmed.toLowerCase(Locale.ROOT));
      boolean itemIsCanonical = lower.equals(key);
      boolean hasDistinct = hasDistinctName(item);
      boolean existingHasDistinct = existing != null && hasDistinctName(existing);
      // The first item for a key is always kept. With "Драмы" then "Драма", the canonical second
      // one replaces the alias; in reverse order, "Драмы" is skipped.
      if (existing != null) {
        // Only a canonical name replaces an entry: one stored under an alias, or one without a
        // distinct localized name when this item has one.
        boolean allowReplace =
            itemIsCanonical && (existingLowerIsAlias || (hasDistinct && !existingHasDistinct));
        if (!allowReplace) continue;
      }
      map.put(key, item);
    }
    Collection<GenericItemDto> values = map.values();
    ArrayList mapped = new ArrayList(values.size());
    for (GenericItemDto item : values) {
      // Names are recomputed from the kept item and trimmed; they keep the alias spelling when no
      // canonical item replaced it.
      String name = StringsKt.trim((CharSequence) pickDisplayName(item)).toString();
      mapped.add(new GenericItem(item.getId(), name));
    }
    return CollectionsKt.sortedWith(mapped, new ItemComparator(14));
  }

  // True when the localized name is not blank and differs from the original name.
  public static final boolean hasDistinctName(GenericItemDto item) {
    String localized = item.getLocalizedName();
    if (localized == null) return false;
    String candidate = StringsKt.trim((CharSequence) localized).toString();
    if (candidate == null || candidate.length() <= 0) return false;
    return !StringsKt.equals(StringsKt.trim((CharSequence) item.getName()).toString(), candidate, true);
  }

  // Prefers the first non-blank name that contains Cyrillic letters, else the localized name, else the name.
  public static final String pickDisplayName(GenericItemDto item) {
    String localized = item.getLocalizedName();
    if (localized != null && StringsKt.isBlank(localized)) localized = null;
    String name = item.getName();
    String nameOrNull = StringsKt.isBlank(name) ? null : name;
    Object next = null;
    // Localized is tried before name, so it wins when both contain Cyrillic letters.
    for (Object candidate : ArraysKt.filterNotNull(new String[] { localized, nameOrNull })) {
      if (CYRILLIC_PATTERN.matcher((String) candidate).find()) {
        next = candidate;
        break;
      }
    }
    String chosen = (String) next;
    // With no Cyrillic candidate, the raw getName is the last resort, so the result can be blank;
    // deduplicateItems then drops it.
    if (chosen == null) {
      chosen = localized;
      if (localized == null) {
        chosen = item.getName();
      }
    }
    return chosen;
  }
}
