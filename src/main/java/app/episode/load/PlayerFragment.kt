package app.episode.load

import D0.G_2
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.TrackSelectionOverride
import androidx.leanback.app.VideoSupportFragmentGlueHost
import androidx.leanback.media.PlaybackTransportControlGlue
import androidx.leanback.media.PlayerAdapter
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.PlaybackControlsRow
import app.order.SettingsChoiceListener
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.profile2.MovieRepository
import app.session.SessionStore
import io.sentry.Sentry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import navigation.IntentFactory
import retrofit2.HttpException
import uz.nirvanatv.app.R
import uz.nirvanatv.app.data.remote.dto.SubscriptionRequiredData
import uz.nirvanatv.app.data.remote.dto.SubscriptionRequiredErrorResponse
import uz.nirvanatv.app.domain.model.FileUrl
import uz.nirvanatv.app.domain.model.MovieFile

/**
 * Plays the files of one movie (arguments "movie_id", "file_id", "movie_title", "start_from") on
 * leanback's video fragment with media3's ExoPlayer: the title and the file list come from the
 * server, the start file and position from the arguments or the server's continue state, each
 * file's stream URL from the server just before it plays; the position is saved while playing and
 * on leaving. A server that asks for a subscription gets the subscription dialog instead of playback.
 */
class PlayerFragment : HiltBaseFragment() {
    @JvmField var json: Any? = null
    @JvmField var movieRepository: Any? = null
    @JvmField var sessionStore: Any? = null

    @JvmField var movieId = -1
    @JvmField var requestedFileId: Int? = null
    @JvmField var movieTitle: String? = null
    @JvmField var startPositionSeconds = 0
    @JvmField var accessToken: String? = null
    @JvmField var movieFiles: List<MovieFile> = emptyList()
    @JvmField var currentIndex = 0
    @JvmField var currentFileUrl: FileUrl? = null
    /** Index of the file whose stream the player holds; -1 before the first one is loaded. */
    private var loadedIndex = -1

    /** FileLoadCoroutine's name for the index of the file that plays. */
    var currentFileIndex: Int
        get() = currentIndex
        set(value) { currentIndex = value }

    @JvmField var player: G_2? = null
    /** The player under the name the dialog listeners read. */
    @JvmField var fragmentManager: G_2? = null
    @JvmField var playerReady = false
    @JvmField var pendingSeekMs = C.TIME_UNSET
    @JvmField var controlsHideDelayMs = 3000L
    /** Failures in a row before the player was ready (reported as consecutive_failures). */
    @JvmField var pendingSpeedIndex = 0
    /** Keeps the chosen playback speed (playback_speed), written by SettingsChoiceListener kind 1. */
    @JvmField var prefs: android.content.SharedPreferences? = null
    /** Whether the current stream reached the ready state. */
    @JvmField var loadingUrl = false
    @JvmField var audioDecoder: String? = null
    @JvmField var videoDecoder: String? = null
    @JvmField var hasNext = false
    @JvmField var hasPrevious = false
    @JvmField var controlsView: View? = null
    /** The transport controls whose title UpdateTitleCoroutine sets; none until a controls glue is attached. */
    @JvmField var playerControls: androidx.leanback.media.PlaybackTransportControlGlue<*>? = null

    @JvmField val scope: CoroutineScope = MainScope()
    @JvmField val uiHandler = Handler(Looper.getMainLooper())
    @JvmField val retryHandler = Handler(Looper.getMainLooper())
    /** Message 0: saves the position and comes back every PROGRESS_INTERVAL_MS while playing. */
    @JvmField val updateHandler = Handler(Looper.getMainLooper()) { message ->
        if (message.what == 0 && player?.p?.isPlaying == true) saveCurrentPosition(-1)
        if (message.what == 0) sendProgressTick(PROGRESS_INTERVAL_MS)
        true
    }
    /** Ends a burst of ±10 s key seeks (see PlayerActivity.dispatchKeyEvent). */
    @JvmField val seekRunnable = PlaybackRunnable(this, 1)
    /** Plays again from where the stream stopped. */
    @JvmField val retryRunnable = PlaybackRunnable(this, 2)
    @JvmField val resultLauncher = e.c_2(registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PlayerResultCallback(this)))

    fun getMovieRepository(): MovieRepository = movieRepository as MovieRepository

    fun getAccessToken(): String? = (sessionStore as SessionStore).getAccessToken()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(requireContext())
        val args = arguments ?: Bundle()
        movieId = args.getInt("movie_id", -1)
        requestedFileId = if (args.containsKey("file_id")) args.getInt("file_id") else null
        movieTitle = args.getString("movie_title")
        startPositionSeconds = args.getInt("start_from", 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val exoPlayer = ExoPlayer.Builder(requireContext()).build()
        exoPlayer.setVideoSurfaceView(surfaceView)
        exoPlayer.addListener(listener)
        exoPlayer.addAnalyticsListener(DecoderListener(this))
        exoPlayer.setPlaybackParameters(PlaybackParameters(prefs!!.getFloat("playback_speed", 1f)))
        player = G_2(exoPlayer)
        fragmentManager = player
        val glue = ControlGlue(ExoPlayerAdapter(exoPlayer))
        glue.title = movieTitle
        glue.host = VideoSupportFragmentGlueHost(this)
        playerControls = glue
        scope.launch { UpdateTitleCoroutine(this@PlayerFragment)(this) }
        scope.launch { FileLoadCoroutine(this@PlayerFragment)(this) }
    }

    /** What the player reports: ready starts the progress ticks, the end plays the next file, an error offers a retry. */
    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            if (state == Player.STATE_READY) {
                controlsHideDelayMs = 3000L
                pendingSpeedIndex = 0
                loadingUrl = true
                playerReady = true
                sendProgressTick(0)
            } else if (state == Player.STATE_ENDED) {
                saveCurrentPosition(-1)
                playNext()
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            pendingSpeedIndex++
            logPlaybackError("player_error", error)
            showRetry()
        }
    }

    private fun sendProgressTick(delayMs: Long) {
        updateHandler.removeMessages(0)
        updateHandler.sendEmptyMessageDelayed(0, delayMs)
    }

    /** Fetches the stream URL of the file at index and plays it from its start position. */
    suspend fun prepareFileAndPlay(index: Int) {
        val file = movieFiles.getOrNull(index) ?: return finishWithError(null)
        currentIndex = index
        updateNavigationButtons()
        val result = withContext(Dispatchers.IO) { FetchFileCoroutine(this@PlayerFragment, file)(this) }
        val error = result.exceptionOrNull()
        if (error != null) {
            onFileUrlFailed(error)
            return
        }
        val fileUrl = result.getOrNull() as FileUrl
        currentFileUrl = fileUrl
        val exoPlayer = player?.p ?: return
        // An explicit start position wins once; otherwise the file's own saved position.
        val startSeconds = if (startPositionSeconds > 0) startPositionSeconds else file.position
        startPositionSeconds = 0
        loadingUrl = false
        loadedIndex = index
        exoPlayer.setMediaItem(MediaItem.fromUri(fileUrl.url), startSeconds * 1000L)
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    private fun onFileUrlFailed(error: Throwable) {
        // The file before stays loaded: paused, its end does not skip past the refused one.
        player?.p?.pause()
        if (error is HttpException && error.code() == 402) {
            val data = parseSubscriptionError(error.response()?.errorBody()?.string() ?: "")?.data
            if (data != null) {
                showSubscriptionDialog(data)
                return
            }
        }
        logPlaybackError("file_url_failed", error)
        showRetry()
    }

    fun parseSubscriptionError(body: String): SubscriptionRequiredErrorResponse? =
        runCatching { (json as Json).decodeFromString(SubscriptionRequiredErrorResponse.serializer(), body) }.getOrNull()

    /** The subscription-required dialog: its button opens the subscriptions for the services it names, leaving it ends the player. */
    fun showSubscriptionDialog(data: SubscriptionRequiredData) {
        val context = context ?: return
        AlertDialog.Builder(context)
            .setTitle(data.title ?: movieTitle)
            .setMessage(data.message ?: getString(R.string.error_something_wrong))
            .setPositiveButton(R.string.menu_subscriptions) { _, _ ->
                player?.n0(1, false)
                resultLauncher.a(IntentFactory.createSubscriptionsIntent(context, data.requiredServices, true), null)
            }
            .setOnCancelListener { finishWithError(null) }
            .show()
    }

    /** The player error with a retry of the file that failed; leaving it ends the player. */
    fun showRetry() {
        val context = context ?: return
        AlertDialog.Builder(context)
            .setMessage(R.string.player_error)
            .setPositiveButton(R.string.retry) { _, _ -> scope.launch { ResetProgressCoroutine(this@PlayerFragment)(this) } }
            .setNegativeButton(R.string.cancel) { _, _ -> finishWithError(null) }
            .setOnCancelListener { finishWithError(null) }
            .show()
    }

    fun logPlaybackError(stage: String, error: Throwable) {
        Log.w("PlayerFragment", "$stage: movie $movieId", error)
        Sentry.captureException(error)
    }

    /** Closes the player, with a toast of the message when there is one. */
    fun finishWithError(message: Int?) {
        val activity = activity ?: return
        if (message != null) Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        activity.finish()
    }

    fun updateNavigationButtons() {
        hasPrevious = currentIndex > 0
        hasNext = currentIndex < movieFiles.size - 1
    }

    fun playNext() {
        if (currentIndex + 1 < movieFiles.size) scope.launch { prepareFileAndPlay(currentIndex + 1) } else finishWithError(null)
    }

    fun playPrevious() {
        if (currentIndex > 0) scope.launch { prepareFileAndPlay(currentIndex - 1) }
    }

    fun currentPositionMs(): Long = player?.L() ?: 0L

    /** Seeks the player; a player stopped by an error prepares the stream again first. */
    fun seekTo(positionMs: Long) {
        val exoPlayer = player?.p ?: return
        if (exoPlayer.playbackState == Player.STATE_IDLE) exoPlayer.prepare()
        exoPlayer.seekTo(positionMs)
    }

    /** Saves the position (seconds; -1: where the player is) of the file that plays. */
    fun saveCurrentPosition(positionSeconds: Int) {
        val file = movieFiles.getOrNull(if (positionSeconds >= 0) currentIndex else loadedIndex) ?: return
        val seconds = if (positionSeconds >= 0) positionSeconds else (currentPositionMs() / 1000).toInt()
        // Not the fragment's scope: a save on leaving must outlive the fragment.
        MainScope().launch { SaveWatchProgressCoroutine(this@PlayerFragment, movieId, file.id, seconds)(this) }
    }

    fun showControls() {
        if (!isControlsOverlayVisible) showControlsOverlay(true)
    }

    fun refreshProgress() = showControls()

    fun updateDebugInfo() {}

    /** ExoPlayer to leanback's transport controls; previous and next go to the neighbouring file. */
    inner class ExoPlayerAdapter(private val exo: ExoPlayer) : PlayerAdapter() {
        init {
            exo.addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) = callback?.onPlayStateChanged(this@ExoPlayerAdapter) ?: Unit
                override fun onPlaybackStateChanged(state: Int) = callback?.onPreparedStateChanged(this@ExoPlayerAdapter) ?: Unit
            })
        }
        private val progressTick = object : Runnable {
            override fun run() {
                callback?.onCurrentPositionChanged(this@ExoPlayerAdapter)
                callback?.onBufferedPositionChanged(this@ExoPlayerAdapter)
                view?.postDelayed(this, 16)
            }
        }
        override fun setProgressUpdatingEnabled(enabled: Boolean) {
            view?.removeCallbacks(progressTick)
            if (enabled) view?.postDelayed(progressTick, 16)
        }
        override fun play() = exo.play()
        override fun pause() = exo.pause()
        override fun next() = playNext()
        override fun previous() = playPrevious()
        override fun seekTo(positionInMs: Long) = this@PlayerFragment.seekTo(positionInMs)
        override fun isPlaying() = exo.isPlaying
        override fun isPrepared() = exo.playbackState == Player.STATE_READY
        override fun getDuration() = exo.duration.let { if (it == C.TIME_UNSET) -1L else it }
        override fun getCurrentPosition() = exo.currentPosition
        override fun getBufferedPosition() = exo.bufferedPosition
    }

    /** The on-screen controls: previous, play/pause, next; the episode list, speed, audio and subtitle choices. */
    inner class ControlGlue(adapter: ExoPlayerAdapter) : PlaybackTransportControlGlue<ExoPlayerAdapter>(requireContext(), adapter) {
        override fun onCreatePrimaryActions(adapter: ArrayObjectAdapter) {
            adapter.add(PlaybackControlsRow.SkipPreviousAction(context))
            super.onCreatePrimaryActions(adapter)
            adapter.add(PlaybackControlsRow.SkipNextAction(context))
        }

        override fun onCreateSecondaryActions(adapter: ArrayObjectAdapter) {
            adapter.add(Action(ACTION_EPISODES, getString(R.string.player_action_episodes)))
            adapter.add(Action(ACTION_SPEED, getString(R.string.player_action_speed)))
            adapter.add(Action(ACTION_AUDIO, getString(R.string.player_action_audio)))
            adapter.add(Action(ACTION_SUBTITLES, getString(R.string.player_action_subtitles)))
        }

        override fun onActionClicked(action: Action) = when (action.id) {
            ACTION_EPISODES -> showEpisodes()
            ACTION_SPEED -> showSpeeds()
            ACTION_AUDIO -> showTracks(C.TRACK_TYPE_AUDIO)
            ACTION_SUBTITLES -> showTracks(C.TRACK_TYPE_TEXT)
            else -> super.onActionClicked(action)
        }
    }

    /** The files of the movie; the one chosen plays. */
    fun showEpisodes() {
        val titles = movieFiles.map { it.serialEpisodeName ?: it.title ?: "" }.toTypedArray()
        AlertDialog.Builder(requireContext()).setTitle(R.string.player_action_episodes)
            .setSingleChoiceItems(titles, currentIndex) { dialog, which -> dialog.dismiss(); scope.launch { prepareFileAndPlay(which) } }
            .show()
    }

    /** The playback speeds; SettingsChoiceListener applies and keeps the one chosen. */
    fun showSpeeds() {
        val exo = player?.p ?: return
        val labels = PLAYBACK_SPEEDS.map { "${it}x" }.toTypedArray()
        AlertDialog.Builder(requireContext()).setTitle(R.string.player_action_speed)
            .setSingleChoiceItems(labels, PLAYBACK_SPEEDS.indexOfFirst { it == exo.playbackParameters.speed }, SettingsChoiceListener(exo, 1, this))
            .show()
    }

    /** The tracks of one type (audio, text); subtitles also offer none. The one chosen overrides the player's choice. */
    fun showTracks(type: Int) {
        val exo = player?.p ?: return
        val choices = ArrayList<Pair<String, TrackSelectionOverride?>>()
        if (type == C.TRACK_TYPE_TEXT) choices.add(getString(R.string.player_subtitles_off) to null)
        for (group in exo.currentTracks.groups) if (group.type == type) for (i in 0 until group.length) {
            val format = group.getTrackFormat(i)
            choices.add((format.label ?: format.language ?: "${choices.size + 1}") to TrackSelectionOverride(group.mediaTrackGroup, i))
        }
        AlertDialog.Builder(requireContext()).setTitle(if (type == C.TRACK_TYPE_TEXT) R.string.player_action_subtitles else R.string.player_action_audio)
            .setItems(choices.map { it.first }.toTypedArray()) { dialog, which ->
                val override = choices[which].second
                val builder = exo.trackSelectionParameters.buildUpon().clearOverridesOfType(type).setTrackTypeDisabled(type, override == null)
                if (override != null) builder.addOverride(override)
                exo.trackSelectionParameters = builder.build()
                dialog.dismiss()
            }
            .show()
    }

    override fun onStop() {
        if (player?.p?.currentMediaItem != null) saveCurrentPosition(-1)
        player?.p?.pause()
        super.onStop()
    }

    override fun onDestroyView() {
        updateHandler.removeCallbacksAndMessages(null)
        uiHandler.removeCallbacksAndMessages(null)
        retryHandler.removeCallbacksAndMessages(null)
        player?.p?.release()
        player = null
        fragmentManager = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val PROGRESS_INTERVAL_MS = 30_000L
        const val ACTION_EPISODES = 10005L
        const val ACTION_SPEED = 10009L
        const val ACTION_AUDIO = 10010L
        const val ACTION_SUBTITLES = 10004L

        /** The speeds the speed dialog offers, by index (SettingsChoiceListener kind 1). */
        @JvmField val PLAYBACK_SPEEDS = floatArrayOf(0.25f, 0.5f, 0.75f, 1f, 1.25f, 1.5f, 1.75f, 2f)
    }
}

