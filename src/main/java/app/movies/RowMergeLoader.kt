/*
 * Loads one page of files for a row, merges saved progress into them and appends the files not yet
 * shown. It also updates the row's paging state. Every exit clears isLoading so that loadRow can
 * run again.
 */
package app.movies

class RowMergeLoader(
    private val fragment: MovieDetailsFragment,
    private val row: RowState,
    private val page: Int
) {
    suspend operator fun invoke() {
        val pagedFilesObj = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            RowPageLoader(fragment, row, page)()
        }.getOrNull()
        // Stops before touching the adapter if the fragment was detached during the fetch.
        if (!fragment.isAdded) {
            row.isLoading = false
            return
        }
        
        if (pagedFilesObj == null) {
            row.isLoading = false
            return
        }
        
        row.currentPage = pagedFilesObj.pagination.currentPage
        row.hasMorePages = pagedFilesObj.pagination.hasMorePages
        var pagedFiles = pagedFilesObj.items
        
        // An empty page ends paging, even if the pagination said more pages exist.
        if (pagedFiles.isEmpty()) {
            row.hasMorePages = false
            row.isLoading = false
            return
        }
        
        // distinct keeps duplicate ids on one page from being requested twice.
        val ids = pagedFiles.map { it.id }.distinct()
        val progressMap = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            MoviesByIdsLoader(fragment, ids)()
        }.getOrNull()
        if (!fragment.isAdded) {
            row.isLoading = false
            return
        }
        
        // If progress fails to load, files are still shown, only without positions. For example,
        // file 7 with entry 7→120 gets position 120.
        if (progressMap != null) {
            pagedFiles = pagedFiles.map { file ->
                progressMap[file.id]?.let { file.copy(position = it) } ?: file
            }
        }
        
        // Only append files that are not already shown in the row
        val adapter = row.adapter
        val existingItems = adapter.unmodifiableList<Any>()
        // Items that are not MovieFile are ignored. For example, existing ids 1,2 and page ids 2,3
        // append only 3.
        val existingIds = existingItems.filterIsInstance<uz.nirvanatv.app.domain.model.MovieFile>().map { it.id }.toHashSet()
        val newItems = pagedFiles.filter { it.id !in existingIds }
        
        if (newItems.isNotEmpty()) {
            // Inserting at the current size appends to the end of the row.
            adapter.addAll(existingItems.size, newItems)
        }
        
        row.isLoading = false
    }
}
