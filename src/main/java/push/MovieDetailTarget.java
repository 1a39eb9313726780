package push;

/** A push that opens a movie's details, at a season and a file when given. */
public final class MovieDetailTarget {
    public final int movieId;
    public final Integer seasonId;
    public final Integer fileId;

    public MovieDetailTarget(int movieId, Integer seasonId, Integer fileId) {
        this.movieId = movieId;
        this.seasonId = seasonId;
        this.fileId = fileId;
    }
}
