package app.search

/** A history term in the search screen's history row; clicking it searches the term again. */
class SearchSuggestion(@JvmField val query: String)
