/*
 * Immutable content request holding its status, votes, the viewer's permissions and an optional
 * linked movie; isOpen is derived from status alone.
 */
package uz.nirvanatv.app.domain.model

data class ContentOrder(
    val id: Int,
    val title: String,
    val year: Int?,
    val kind: ContentOrderKind,
    val comment: String?,
    val status: ContentOrderStatus,
    val votesCount: Int,
    val isVoted: Boolean,
    val isOwner: Boolean,
    val canDelete: Boolean,
    val createdAt: String?,
    val adminComment: String?,
    val movie: Movie?
) {
    /**
     * True only for NEW, ACCEPTED or IN_PROGRESS; any other status gives false.
     */
    val isOpen: Boolean
        get() = status == ContentOrderStatus.NEW ||
            status == ContentOrderStatus.ACCEPTED ||
            status == ContentOrderStatus.IN_PROGRESS
}
