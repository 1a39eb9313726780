/*
 * Plays a movie's files one at a time: for each file it asks the API for a playable URL and it
 * sends watch progress back to the API. loadContent picks the first file from intent extras. That
 * can be a list of files passed in, a single file id, or a files request for the movie and
 * optional season. playFile then saves progress for the file being left, replaces the pending URL
 * request, resets the per-file state and requests the new URL. getAdjacentFile looks first at the
 * list position and then at the current FileUrl's next/prev links; the playlist, navigation
 * buttons, key handling and auto-advance all rely on it.
 */
package uz.nirvanatv.app.section.movie.activities;

import actions.NextFileAction;

import alert.AlertDialogBuilder;
import alert.AlertParams;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.media3.ui.PlayerView;

import collections.Collections;
import collections.EmptyList;
import collections.ListUtils;
import collections.Maps;

import core.SpeedTestEngine;

import disposal.DisposableUtils;

import disposables.DisposableList;
import disposables.DisposableSet;

import engine.PlaybackPlayer;

import errors.ErrorHandler;

import exceptions.RxExceptions;

import handlers.FileUrlErrorHandler;

import intrinsics.Checks;

import io.sentry.android.core.H_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import listeners.DialogClickListener;
import listeners.FilesLoadedHandler;

import media.PlayerControl;

import observers.CallbackSubscriber;

import playback.FileUtils;
import playback.NextFileCountdown;

import player.ActionWrapper;
import player.BaseActivity;
import player.FileUrlSaveCallback;
import player.FileUrlSuccessHandler;

import reactive.ApiObservable;

import io.reactivex.Scheduler;
import schedulers.Schedulers;

import sinks.ActionSink;

import tuples.SizePair;

import uz.nirvanatv.app.R;
import uz.nirvanatv.base.api.ApiSuccess;
import uz.nirvanatv.base.api.ApiSuccessMeta;
import uz.nirvanatv.base.api.meta.Meta;
import uz.nirvanatv.base.api.model.FileUrl;
import uz.nirvanatv.base.api.model.FilesMeta;
import uz.nirvanatv.base.api.model.MediaFile;

import wrappers.SubscribeWrapper;

/**
 * Uses the player, view fields and compositeDisposable inherited from BaseActivity; playerView,
 * nextFileProgress and nextFileLoader must be set before playFile or onPlaybackEnded run,
 * otherwise the uninitialized checks throw.
 */
public final class MoviePlayerActivity extends BaseActivity {

    /**
     * Its current slot holds the in-flight file-URL request; playFile and resetState replace it,
     * and onDestroy disposes the whole list.
     */
    public final DisposableList disposables = new DisposableList();
    public int movieId;
    public MediaFile currentFile;
    public FileUrl currentFileUrl;
    /**
     * Playlist in display order, never null: EmptyList when no files are known, so size and
     * isEmpty checks need no null test.
     */
    public List files = EmptyList.INSTANCE;
    public Integer seasonId;
    /**
     * The lastSaved* fields record the last report sent by saveProgress and are used to skip
     * identical repeats; -1 seconds means nothing has been sent yet.
     */
    public int lastSavedFileId = 0;
    public int lastSavedSecond = -1;
    public boolean lastSavedWatched = false;

    @Override
    public final boolean hasPlaylist() {
        // A single file passed in does not count as a playlist; at least two entries are needed.
        return this.files.size() > 1;
    }

    @Override
    public final void showPlaylist() {
        // Builds each label by fallback: title, then episode name, then episode number, then file
        // id. A file with no title or episode name but episode 3 shows "3".
        if (!this.files.isEmpty()) {
            Iterable iterable = this.files;
            ArrayList arrayList = new ArrayList(Collections.sizeOrDefault(iterable));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                MediaFile mediaFile = (MediaFile) it.next();
                String title = mediaFile.getTitle();
                if (title == null) {
                    String serialEpisodeName = mediaFile.getSerialEpisodeName();
                    if (serialEpisodeName == null) {
                        Integer serialEpisode = mediaFile.getSerialEpisode();
                        title = serialEpisode != null ? serialEpisode.toString() : null;
                        if (title == null) {
                            title = String.valueOf(mediaFile.getId());
                        }
                    } else {
                        title = serialEpisodeName;
                    }
                }
                arrayList.add(title);
            }
            String[] titles = (String[]) arrayList.toArray(new String[0]);
            // checkedIndex is the current file's position, matched by id; it stays -1 when
            // currentFile is null or not in the list.
            Iterator filesIterator = this.files.iterator();
            int checkedIndex = 0;
            while (true) {
                if (!filesIterator.hasNext()) {
                    checkedIndex = -1;
                    break;
                }
                MediaFile mediaFile = (MediaFile) filesIterator.next();
                MediaFile current = this.currentFile;
                if (current != null && mediaFile.getId() == current.getId()) {
                    break;
                }
                checkedIndex++;
            }
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
            alertDialogBuilder.setTitle(R.string.str_choose_file);
            DialogClickListener dialogClickListener = new DialogClickListener(11, this);
            AlertParams alertParams = alertDialogBuilder.params;
            alertParams.items = titles;
            alertParams.itemClickListener = dialogClickListener;
            alertParams.checkedItem = checkedIndex;
            alertParams.singleChoice = true;
            alertDialogBuilder.setNegativeButton(R.string.str_close, null).show();
        }
    }

    @Override
    public final void playNext() {
        playAdjacentFile(1);
    }

    @Override
    public final void onPlaybackEnded() {
        // Finishes the activity instead of counting down when the auto_play_next preference
        // (default true) is off, or when there is no next file in the list or through the URL's
        // next link.
        MediaFile adjacentFile = getAdjacentFile(1);
        if (!SpeedTestEngine.prefs().getBoolean("auto_play_next", true) || adjacentFile == null) {
            this.finish();
            return;
        }
        NextFileAction nextFileAction = new NextFileAction(17, this);
        // Stops any running countdown before storing the new pending action, so only one timer is
        // ever armed.
        this.stopNextFileTimer();
        this.pendingNextAction = nextFileAction;
        ProgressBar nextFileProgress = this.nextFileProgress;
        if (nextFileProgress == null) {
            Checks.throwUninitialized("nextFileProgress");
            throw null;
        }
        // Resets the progress bar to 0 out of 10000 and shows the loader before the countdown
        // starts.
        nextFileProgress.setMax(10000);
        ProgressBar nextFileProgress2 = this.nextFileProgress;
        if (nextFileProgress2 == null) {
            Checks.throwUninitialized("nextFileProgress");
            throw null;
        }
        nextFileProgress2.setProgress(0);
        View nextFileLoader = this.nextFileLoader;
        if (nextFileLoader == null) {
            Checks.throwUninitialized("nextFileLoader");
            throw null;
        }
        nextFileLoader.setVisibility(0);
        this.nextFileTimer = new NextFileCountdown(this).start();
    }

    @Override
    public final void resetState() {
        // Returns every field to its initial value, and clears the URL request slot. Because
        // lastSavedSecond returns to -1, the next progress report is always sent.
        DisposableUtils.replace(this.disposables.current, null);
        this.movieId = 0;
        this.currentFile = null;
        this.currentFileUrl = null;
        this.files = EmptyList.INSTANCE;
        this.seasonId = null;
        this.lastSavedFileId = 0;
        this.lastSavedSecond = -1;
        this.lastSavedWatched = false;
    }

    @Override
    public final void saveProgress(long position, long duration, boolean ended) {
        // Nothing is saved without a current file or before 10 whole seconds; for example, a
        // position of 9999 ms gives 9 seconds and is skipped.
        MediaFile mediaFile = this.currentFile;
        if (mediaFile != null) {
            int fileId = mediaFile.getId();
            // Milliseconds are truncated to whole seconds and clamped at zero, so 125400 ms
            // becomes 125.
            int seconds = (int) (position / 1000L);
            if (seconds < 0) {
                seconds = 0;
            }
            if (seconds >= 10) {
                // Example: a duration of 3000000 ms is 3000 s, so 80% is 2400; second 2401 counts
                // as watched and second 2400 does not. A duration of 0 never counts as watched
                // unless playback has ended.
                int totalSeconds = (int) (duration / 1000L);
                if (totalSeconds < 0) {
                    totalSeconds = 0;
                }
                // Watched once playback has ended or passed 80% of the duration
                boolean watched = ended || (seconds >= 10 && totalSeconds > 0 && ((double) seconds) > ((double) totalSeconds) * 0.8d);
                // A request is sent only when the file, second or watched flag differs from the
                // last one sent, so repeated calls within the same second are dropped.
                if (fileId != this.lastSavedFileId || seconds != this.lastSavedSecond || watched != this.lastSavedWatched) {
                    this.lastSavedFileId = fileId;
                    this.lastSavedSecond = seconds;
                    this.lastSavedWatched = watched;
                    // The profile_id preference is sent as null when it is absent (default -1) or
                    // not positive.
                    Integer profileId = Integer.valueOf(SpeedTestEngine.prefs().getInt("profile_id", -1));
                    if (profileId.intValue() <= 0) {
                        profileId = null;
                    }
                    ApiObservable<ApiSuccess<Object>> request = SpeedTestEngine.api().saveWatchProgress(fileId, seconds, watched ? 1 : 0, profileId);
                    // These subscribers go into the base compositeDisposable, not into
                    // disposables, so switching files in playFile does not replace them.
                    CallbackSubscriber callbackSubscriber = new CallbackSubscriber(new ActionWrapper(7, new FileUrlSaveCallback(fileId, seconds, watched)), 1, new ActionSink(12));
                    request.subscribe(callbackSubscriber);
                    DisposableSet compositeDisposable = this.compositeDisposable;
                    Checks.checkNotNullValue(compositeDisposable, "compositeDisposable");
                    compositeDisposable.add(callbackSubscriber);
                    // Once a file counts as watched, the code sets first_video_played and reports
                    // the next file at second 0 with watched 0.
                    if (watched) {
                        SpeedTestEngine.prefs().edit().putBoolean("first_video_played", true).apply();
                        MediaFile adjacentFile = getAdjacentFile(1);
                        if (adjacentFile != null) {
                            ApiObservable<ApiSuccess<Object>> nextRequest = SpeedTestEngine.api().saveWatchProgress(adjacentFile.getId(), 0, 0, profileId);
                            CallbackSubscriber callbackSubscriber2 = new CallbackSubscriber(new ActionSink(13), 1, new ActionSink(14));
                            nextRequest.subscribe(callbackSubscriber2);
                            compositeDisposable.add(callbackSubscriber2);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void playPrevious() {
        playAdjacentFile(-1);
    }

    @Override
    public final void loadContent() {
        long position;
        List list;
        ArrayList arrayList;
        // When a file is already loaded, that file is replayed from the player's position in whole
        // seconds, or from 0 when there is no player.
        if (this.currentFile != null) {
            PlaybackPlayer playbackPlayer = this.player;
            if (playbackPlayer != null) {
                position = playbackPlayer.getPosition();
            } else {
                position = 0L;
            }
            playFile(this.currentFile, (int) (position / 1000));
            return;
        }
        this.movieId = getIntent().getIntExtra("movie_id", 0);
        int fileId = getIntent().getIntExtra("file_id", 0);
        Intent intent = getIntent();
        // startPosition is null only when the extra is absent, so an explicit 0 still overrides
        // the resume position chosen later.
        Intent startIntent = intent.hasExtra("start_position") ? intent : null;
        Integer startPosition = startIntent != null ? Integer.valueOf(startIntent.getIntExtra("start_position", 0)) : null;
        int seasonExtra = getIntent().getIntExtra("season_id", 0);
        this.seasonId = seasonExtra > 0 ? Integer.valueOf(seasonExtra) : null;
        Intent filesIntent = getIntent();
        Checks.checkNotNullExpression(filesIntent, "getIntent(...)");
        // On API 33 and above the files list is read through H_2.f; below that it comes from the
        // "files" serializable extra. Both paths keep only MediaFile elements and give null when
        // the extra is missing.
        if (Build.VERSION.SDK_INT >= 33) {
            ArrayList extras = (ArrayList) H_2.f(filesIntent);
            if (extras != null) {
                ArrayList mediaFiles = new ArrayList();
                for (Object obj : extras) {
                    if (obj instanceof MediaFile) {
                        mediaFiles.add(obj);
                    }
                }
                arrayList = new ArrayList(mediaFiles);
            } else {
                arrayList = null;
            }
            list = arrayList;
        } else {
            Serializable serializableExtra = filesIntent.getSerializableExtra("files");
            ArrayList<Serializable> extras = serializableExtra instanceof ArrayList ? (ArrayList) serializableExtra : null;
            if (extras != null) {
                ArrayList mediaFiles = new ArrayList();
                for (Serializable serializable : extras) {
                    if (serializable instanceof MediaFile) {
                        mediaFiles.add(serializable);
                    }
                }
                list = new ArrayList(mediaFiles);
            } else {
                list = null;
            }
        }
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        this.files = com.bumptech.glide.c_2.K(list);
        // files is set before this check, but a movie_id that is missing or not positive ends the
        // activity without playing anything.
        if (this.movieId <= 0) {
            finish();
            return;
        }
        if (!this.files.isEmpty()) {
            // c_2.A selects a file from the list using the optional file id; a null result shows
            // the file-not-found message and nothing plays.
            MediaFile byId = com.bumptech.glide.c_2.A(fileId > 0 ? Integer.valueOf(fileId) : null, this.files);
            if (byId == null) {
                showFileNotFound(this);
                return;
            } else {
                playFile(byId, startPosition != null ? startPosition.intValue() : FileUtils.resumePosition(byId));
                return;
            }
        }
        // With no list but a file id, a MediaFile is built holding only the id and movie id;
        // playback starts at start_position or 0.
        if (fileId > 0) {
            playFile(new MediaFile(fileId, this.movieId, null, null, 0, null, null, null, null, null, null, null, null, false, false, true, false, false, null, null, null), startPosition != null ? startPosition.intValue() : 0);
            return;
        }
        // Otherwise the first page of at most 100 files is requested, sorted by serial_order
        // ascending and filtered by season when seasonId is set. FilesLoadedHandler receives
        // startPosition.
        Map query = Maps.mapOf(new SizePair("page", "1"), new SizePair("per_page", "100"), new SizePair("sort[]", "serial_order,asc"));
        if (this.seasonId != null) {
            query.put("season", this.seasonId.toString());
        }
        ApiObservable<ApiSuccessMeta<ArrayList<MediaFile>, FilesMeta>> request = SpeedTestEngine.api().getFiles(this.movieId, query);
        Scheduler scheduler = Schedulers.mainThread();
        request.getClass();
        CallbackSubscriber callbackSubscriber = new CallbackSubscriber(new ActionWrapper(3, new FilesLoadedHandler(this, 20, startPosition)), 1, new ActionWrapper(4, new ErrorHandler(25, this)));
        try {
            // A NullPointerException from subscribing is rethrown unchanged; any other Throwable
            // is wrapped by RxExceptions.wrap. The same pattern is used in playFile.
            request.subscribe(new SubscribeWrapper(callbackSubscriber, scheduler, 1));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw RxExceptions.wrap(e, "subscribeActual failed", e);
        }
        DisposableSet compositeDisposable = this.compositeDisposable;
        Checks.checkNotNullValue(compositeDisposable, "compositeDisposable");
        compositeDisposable.add(callbackSubscriber);
    }

    /**
     * Finds the current file's index by id, then takes the list entry at index plus direction. If
     * that gives nothing, or the current file is not in the list, it falls back to the FileUrl's
     * next link for a positive direction and prev otherwise. With files [A,B,C] and current B, +1
     * gives C and -1 gives A.
     */
    public final MediaFile getAdjacentFile(int direction) {
        MediaFile mediaFile = this.currentFile;
        if (mediaFile == null) {
            return null;
        }
        int index = 0;
        Iterator it = this.files.iterator();
        while (true) {
            if (it.hasNext()) {
                if (((MediaFile) it.next()).getId() == mediaFile.getId()) {
                    break;
                }
                index++;
            } else {
                index = -1;
                break;
            }
        }
        // currentFileUrl is null until a URL response arrives, because playFile clears it, so
        // until then only list neighbours can be found.
        MediaFile listFile = index >= 0 ? (MediaFile) ListUtils.getOrNull(index + direction, this.files) : null;
        MediaFile linkedFile = null;
        if (direction > 0) {
            FileUrl fileUrl = this.currentFileUrl;
            if (fileUrl != null) {
                linkedFile = fileUrl.getNext();
            }
        } else {
            FileUrl fileUrl = this.currentFileUrl;
            if (fileUrl != null) {
                linkedFile = fileUrl.getPrev();
            }
        }
        return listFile == null ? linkedFile : listFile;
    }

    public final void playAdjacentFile(int direction) {
        // Nothing happens at either end; a neighbour that is found starts at its resume position
        // from FileUtils.
        MediaFile adjacentFile = getAdjacentFile(direction);
        if (adjacentFile == null) {
            return;
        }
        playFile(adjacentFile, FileUtils.resumePosition(adjacentFile));
    }

    public final void playFile(MediaFile mediaFile, int startPosition) {
        DisposableList disposableList = this.disposables;
        PlaybackPlayer playbackPlayer = this.player;
        // Progress for the outgoing file is saved first, while the player still holds its
        // position. ended is true when the player state equals 4.
        if (this.currentFile != null && playbackPlayer != null) {
            long position = playbackPlayer.getPosition();
            if (position < 0L) {
                position = 0L;
            }
            // A non-positive duration is passed as 0, which the watched check never treats as past
            // 80%.
            Long duration = Long.valueOf(playbackPlayer.getDuration());
            if (duration.longValue() <= 0) {
                duration = null;
            }
            saveProgress(position, duration != null ? duration.longValue() : 0L, playbackPlayer.getState() == 4);
        }
        // The previous URL request slot is cleared before the player is stopped and its items are
        // cleared.
        DisposableUtils.replace(disposableList.current, null);
        PlaybackPlayer playbackPlayer2 = this.player;
        if (playbackPlayer2 != null) {
            playbackPlayer2.stop();
        }
        PlayerControl playerControl = this.player;
        if (playerControl != null) {
            playerControl.clearItems();
        }
        // Per-file state is reset for the new file; with currentFileUrl null, neighbour lookups
        // rely on the list alone until the new URL arrives.
        this.currentFile = mediaFile;
        this.currentFileUrl = null;
        this.lastSavedWatched = false;
        this.introDuration = mediaFile.getIntroDuration();
        PlayerView playerView = this.playerView;
        if (playerView == null) {
            Checks.throwUninitialized("playerView");
            throw null;
        }
        setPlayerSurface(playerView.getVideoSurfaceView());
        // Unlike the playlist labels, the bar title has no numeric fallback and may be null.
        String title = mediaFile.getTitle();
        if (title == null) {
            title = mediaFile.getSerialEpisodeName();
        }
        com.bumptech.glide.c_2 supportActionBar = s();
        if (supportActionBar != null) {
            supportActionBar.H(title);
        }
        // Buttons are refreshed here from list neighbours only, since currentFileUrl was just
        // cleared.
        updateNavigationButtons();
        refreshOverlay();
        int fileId = mediaFile.getId();
        ApiObservable<ApiSuccessMeta<FileUrl, Meta>> request = SpeedTestEngine.api().getFileUrl(fileId, 1, "android");
        Scheduler scheduler = Schedulers.mainThread();
        request.getClass();
        // The success handler receives the file id and start position; the error handler receives
        // the file id.
        CallbackSubscriber callbackSubscriber = new CallbackSubscriber(new ActionWrapper(5, new FileUrlSuccessHandler(this, fileId, startPosition)), 1, new ActionWrapper(6, new FileUrlErrorHandler(fileId, 5, this)));
        try {
            request.subscribe(new SubscribeWrapper(callbackSubscriber, scheduler, 1));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw RxExceptions.wrap(e, "subscribeActual failed", e);
        }
        // The subscriber goes into the slot so that the next playFile or resetState replaces it.
        DisposableUtils.replace(disposableList.current, callbackSubscriber);
    }

    public final void updateNavigationButtons() {
        // Each button is enabled when a neighbour exists in that direction; visibility is decided
        // separately below.
        boolean hasPrevious = getAdjacentFile(-1) != null;
        boolean hasNext;
        if (getAdjacentFile(1) != null) {
            hasNext = true;
        } else {
            hasNext = false;
        }
        // Buttons stay visible while there is a playlist or linked previous/next files
        boolean visible = true;
        if (this.files.size() <= 1) {
            FileUrl fileUrl = this.currentFileUrl;
            if ((fileUrl != null ? fileUrl.getNext() : null) == null) {
                FileUrl fileUrl2 = this.currentFileUrl;
                if ((fileUrl2 != null ? fileUrl2.getPrev() : null) == null) {
                    visible = false;
                }
            }
        }
        setButtonEnabled(R.id.btnPrev, hasPrevious, visible);
        setButtonEnabled(R.id.btnNext, hasNext, visible);
        invalidateOptionsMenu();
    }

    @Override
    public final void onDestroy() {
        // The file-URL slot is disposed before the base class's teardown runs.
        this.disposables.dispose();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // 87: media next, 88: media previous, 92/93: page up/down
        if (keyCode != 87) {
            // Both previous keys and both next keys are consumed by returning true; any other key
            // goes to the base class.
            if (keyCode == 88 || keyCode == 92) {
                playAdjacentFile(-1);
                return true;
            }
            if (keyCode != 93) {
                return super.onKeyDown(keyCode, keyEvent);
            }
        }
        playAdjacentFile(1);
        return true;
    }
}
