/*
 * Handles focus and click events on the episode rows of MovieDetailsFragment. On selection it
 * looks up the row's RowState by header title in the fragment's rowsByTitle map and calls loadRow
 * when the focused episode has the same id as the adapter's last item and the row is neither
 * marked loading nor out of pages. On click, an unpublished episode gets a dialog showing its
 * release time, and a published one starts the player with the movie id, episode id, movie title
 * and saved position.
 */
package app.movies;

import android.app.AlertDialog;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.domain.model.Movie;
import uz.nirvanatv.app.domain.model.MovieFile;

import kotlin.text.StringsKt;

import navigation.PlayerIntents;

/**
 * onItemSelected loads the next page of a row when its last loaded item is reached; onItemClicked
 * opens an episode or explains why it cannot be opened.
 */
public final class RowItemListener implements OnItemViewSelectedListener, OnItemViewClickedListener {

    /**
     * Supplies rowsByTitle, loadRow, the movie, its id and the context that both handlers need.
     */
    public final MovieDetailsFragment fragment;

    public RowItemListener(MovieDetailsFragment movieDetailsFragment) {
        this.fragment = movieDetailsFragment;
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        Row selectedRow = row;
        MovieDetailsFragment movieDetailsFragment = this.fragment;
        if (item instanceof MovieFile) {
            // Only ListRow rows carry the header whose title looks up the row state; the listener
            // ignores every other row.
            boolean isListRow = selectedRow instanceof ListRow;
            MovieFile movieFile = null;
            Row listRow;
            if (isListRow) {
                listRow = (ListRow) selectedRow;
            } else {
                listRow = null;
            }
            if (listRow != null) {
                HeaderItem header = listRow.getHeaderItem();
                String headerName;
                if (header != null) {
                    headerName = header.getName();
                } else {
                    headerName = null;
                }
                if (headerName != null) {
                    // A header title missing from rowsByTitle gives null, and the selection is
                    // then ignored.
                    RowState rowState = (RowState) movieDetailsFragment.rowsByTitle.get(headerName);
                    // load more once the row's last loaded item is selected
                    if (rowState != null && rowState.hasMorePages && !rowState.isLoading) {
                        List items = rowState.adapter.unmodifiableList();
                        // An empty adapter has no last item, so selecting in it never starts a
                        // load.
                        if (items.size() > 0) {
                            Object last = items.get(items.size() - 1);
                            if (last instanceof MovieFile) {
                                movieFile = (MovieFile) last;
                            }
                            // Items are matched by id, not by instance; for a row holding ids 10,
                            // 11 and 12, only selecting id 12 requests the next page.
                            if (movieFile != null && ((MovieFile) item).getId() == movieFile.getId()) {
                                movieDetailsFragment.loadRow(rowState);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        MovieDetailsFragment movieDetailsFragment = this.fragment;
        if (item instanceof MovieFile) {
            MovieFile movieFile = (MovieFile) item;
            // Stays 0 unless the episode has a positive stored position, so zero or negative
            // positions start playback from the beginning.
            int position = 0;
            if (!movieFile.isPublished()) {
                String publishedAt = movieFile.getPublishedAt();
                String formatted = null;
                if (publishedAt != null) {
                    // A blank string counts as no date. The regex keeps only three fraction digits
                    // so the SSS patterns can parse it; ".1234567" becomes ".123".
                    String value = StringsKt.isBlank(publishedAt) ? null : publishedAt.replaceFirst("(\\.\\d{3})\\d+", "$1");
                    if (value != null) {
                        // Patterns are tried in order and the first that parses wins; a value with
                        // a literal Z but no fraction fails the first pattern and matches the
                        // second.
                        List<String> formats = Arrays.asList(new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss.SSS"});
                        Date date = null;
                        for (String pattern : formats) {
                            try {
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
                                if (pattern.contains("'Z'")) {
                                    // The quoted 'Z' is only matched as text and sets no zone, so
                                    // UTC is set explicitly; the XXX patterns read the offset from
                                    // the text, and the space-separated ones use the default zone.
                                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                                }
                                date = simpleDateFormat.parse(value);
                            } catch (ParseException e) {
                                date = null;
                            }
                            if (date != null) {
                                break;
                            }
                        }
                        if (date != null) {
                            // Shown in the device's default locale and time zone, to the minute.
                            formatted = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(date);
                        }
                    }
                }
                // If nothing parsed, the raw text is shown instead, or an empty string when there
                // is none, so the message always gets an argument.
                if (formatted == null) {
                    formatted = movieFile.getPublishedAt();
                    if (formatted == null) {
                        formatted = "";
                    }
                }
                // The OK button has no listener, so it only closes the dialog; the return keeps
                // unpublished episodes from reaching the player.
                new AlertDialog.Builder(movieDetailsFragment.requireContext()).setTitle(R.string.episode_unavailable).setMessage(movieDetailsFragment.getString(R.string.episode_not_released_message, formatted)).setPositiveButton(android.R.string.ok, null).show();
                return;
            }
            if (movieFile.getPosition() > 0) {
                position = movieFile.getPosition();
            }
            // With no loaded movie the player gets a null title.
            Movie movie = movieDetailsFragment.getMovie();
            movieDetailsFragment.startActivity(PlayerIntents.newIntent(movieDetailsFragment.requireContext(), movieDetailsFragment.getMovieId(), movieFile.getId(), movie != null ? movie.getTitle() : null, position), null);
        }
    }
}
