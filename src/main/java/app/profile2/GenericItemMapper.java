package app.profile2;

import app.layout.ItemComparator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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
  public static final w5.d_2 YEAR_PATTERN = new w5.d_2("(?:^|\\s)(?:19|20)\\d{2}(?:$|\\s)");
  /**
   * A single Cyrillic letter anywhere in the name is enough for a match.
   */
  public static final w5.d_2 CYRILLIC_PATTERN = new w5.d_2("\\p{IsCyrillic}");
  // Plural or synonym genre names mapped to one canonical name.
  public static final Object GENRE_ALIASES =
      a5.w_2.K(
          new Z4.f_2("боевики", "боевик"),
          new Z4.f_2("экшн", "боевик"),
          new Z4.f_2("детективы", "детектив"),
          new Z4.f_2("документальные", "документальный"),
          new Z4.f_2("драмы", "драма"),
          new Z4.f_2("комедии", "комедия"),
          new Z4.f_2("короткометражные", "короткометражка"),
          new Z4.f_2("развлекательные", "развлекательный"),
          new Z4.f_2("семейные", "семейный"),
          new Z4.f_2("триллеры", "триллер"));

  // Skips blank names and names containing a year (and, if asked, names without Cyrillic letters),
  // merges items that map to the same canonical name and returns them sorted.
  public static final List<GenericItem> deduplicateItems(List<GenericItemDto> list, boolean skipNonCyrillic) {
    LinkedHashMap<String, GenericItemDto> map = new LinkedHashMap();
    for (GenericItemDto item : list) {
      String trimmed = w5.f_2.w0(pickDisplayName(item)).toString();
      if (trimmed.length() == 0) continue;
      if (YEAR_PATTERN.m.matcher(trimmed).find()) continue;
      if (skipNonCyrillic && !CYRILLIC_PATTERN.m.matcher(trimmed).find()) continue;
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
              && (trimmed = w5.f_2.w0(trimmed).toString()) != null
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
    ArrayList mapped = new ArrayList(a5.k_2.S(values, 10));
    for (GenericItemDto item : values) {
      // Names are recomputed from the kept item and trimmed; they keep the alias spelling when no
      // canonical item replaced it.
      String name = w5.f_2.w0(pickDisplayName(item)).toString();
      mapped.add(new GenericItem(item.getId(), name));
    }
    return a5.i.n0(new ItemComparator(14), mapped);
  }

  // True when the localized name is not blank and differs from the original name.
  public static final boolean hasDistinctName(GenericItemDto item) {
    String localized = item.getLocalizedName();
    if (localized == null) return false;
    String candidate = w5.f_2.w0(localized).toString();
    if (candidate == null || candidate.length() <= 0) return false;
    return !w5.n_2.N(w5.f_2.w0(item.getName()).toString(), candidate);
  }

  // Prefers the first non-blank name that contains Cyrillic letters, else the localized name, else the name.
  public static final String pickDisplayName(GenericItemDto item) {
    String localized = item.getLocalizedName();
    if (localized != null && w5.f_2.b0(localized)) localized = null;
    String name = item.getName();
    String nameOrNull = w5.f_2.b0(name) ? null : name;
    Object next = null;
    // Localized is tried before name, so it wins when both contain Cyrillic letters.
    for (Object candidate : a5.h_2.a0(new String[] { localized, nameOrNull })) {
      if (CYRILLIC_PATTERN.m.matcher((String) candidate).find()) {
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
