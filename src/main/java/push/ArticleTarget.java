package push;

/** A push that opens a news article (a notification of all users) by id. */
public final class ArticleTarget {
    public final String articleId;

    public ArticleTarget(String articleId) {
        this.articleId = articleId;
    }
}
