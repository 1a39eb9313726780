/*
 * Immutable value that pairs an authentication flag, an optional profile id and a namespace
 * string, with equality, hashing and text all built from the three fields.
 */
package app.profile2;

public final class SearchHistoryScope {
    public final boolean isAuthenticated;

    public final Integer profileId;

    /**
     * Must be non-null, because equals and hashCode call methods on it directly.
     */
    public final String namespace;

    public SearchHistoryScope(boolean isAuthenticated, Integer profileId, String namespace) {
        this.isAuthenticated = isAuthenticated;
        this.profileId = profileId;
        this.namespace = namespace;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof SearchHistoryScope))
            return false;
        SearchHistoryScope searchHistoryScope = (SearchHistoryScope)o;
        return (this.isAuthenticated == searchHistoryScope.isAuthenticated &&
                o5.h_2.a(this.profileId, searchHistoryScope.profileId) &&
                this.namespace.equals(searchHistoryScope.namespace));
    }

    @Override
    public final int hashCode() {
        int i = Boolean.hashCode(this.isAuthenticated);
        Integer num = this.profileId;
        // A null profileId contributes 0 to the hash.
        int j = ((num == null) ? 0 : num.hashCode());
        // With isAuthenticated true (hash 1231) and profileId null (0), this is 1231 * 961 =
        // 1182991 plus namespace.hashCode(), wrapping on int overflow.
        return (((i * 31) + j) * 31) + this.namespace.hashCode();
    }

    @Override
    public final String toString() {
        return "SearchHistoryScope(isAuthenticated=" + this.isAuthenticated + ", profileId=" + this.profileId + ", namespace=" + this.namespace + ')';
    }
}
