/*
 * Handles player callbacks for PlayerFragment by reading and writing its fields directly. B acts
 * on state numbers: 3 resets the retry delay and the failure count, sets loadingUrl and restarts
 * the update handler; 4 saves the position and calls playNext; 1 only resets the delay. F sets the
 * subtitle action from the track groups and captures a chosen audio language once. J forwards cues
 * to the subtitle view. b counts failures and logs them, then either schedules retryRunnable on
 * retryHandler with a doubling delay or ends playback with a toast or dialog.
 */
package app.episode.load;

import C4.Q_2;

import D0.G_2;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.media3.ui.SubtitleView;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import uz.nirvanatv.app.data.remote.dto.SubscriptionRequiredData;
import uz.nirvanatv.app.data.remote.dto.SubscriptionRequiredErrorResponse;

import w0.L;
import w0.P_2;
import w0.c0_2;
import w0.d0_2;
import w0.e0_2;

public final class PlayerListener implements P_2 {
    public final PlayerFragment playerFragment;

    public PlayerListener(PlayerFragment playerFragment) {
        this.playerFragment = playerFragment;
    }

    @Override // w0.P_2
    public final void B(int state) {
        PlayerFragment playerFragment = this.playerFragment;
        if (state != 1) {
            if (state == 3) {
                // State 3 restores the 3000 ms base delay and zeroes the failure count. A later
                // error therefore starts a fresh backoff, and the three-failure limit in b counts
                // again from zero.
                playerFragment.controlsHideDelayMs = 3000L;
                playerFragment.pendingSpeedIndex = 0;
                // While this is true, b skips its give-up branch. Nothing in this class sets it
                // back to false.
                playerFragment.loadingUrl = true;
                Handler handler = playerFragment.updateHandler;
                // Message 0 is removed before one is sent, so this path leaves exactly one such
                // message queued instead of stacking them.
                handler.removeMessages(0);
                handler.sendEmptyMessage(0);
                return;
            }
            // Any state other than 1, 3 or 4 changes nothing.
            if (state != 4) {
                return;
            }
            playerFragment.saveCurrentPosition(-1);
            playerFragment.playNext();
            return;
        }
        playerFragment.controlsHideDelayMs = 3000L;
    }

    @Override // w0.P_2
    public final void F(e0_2 tracks) {
        o5.h_2.e(tracks, "tracks");
        PlayerFragment playerFragment = this.playerFragment;
        playerFragment.getClass();
        Q_2 groups = tracks.a;
        C4.a groupIterator = groups.listIterator(0);
        while (true) {
            if (!groupIterator.hasNext()) {
                // Matn treki yo'q: subtitr tugmasi o'chiq holatga o'tadi
                PlayerControlsRow playerControls = playerFragment.playerControls;
                if (playerControls != null) {
                    playerControls.subtitleAction.b(1);
                    playerControls.updateActions();
                }
                break;
            }
            d0_2 group = (d0_2) groupIterator.next();
            // 3 — matn (subtitr) treki turi
            if (group.b.c != 3 || group.a <= 0) {
                continue;
            }
            // If player or its parameters are null, the loop still breaks and the subtitle action
            // is left as it was.
            G_2 player = playerFragment.player;
            if (player != null) {
                c0_2 parameters = player.V();
                if (parameters != null) {
                    // Matn treklari o'chirilgan bo'lsa 1, aks holda 0
                    int index = parameters.w.contains(3) ? 1 : 0;
                    PlayerControlsRow playerControls = playerFragment.playerControls;
                    if (playerControls != null) {
                        playerControls.subtitleAction.b(index);
                        playerControls.updateActions();
                    }
                }
            }
            break;
        }
        View view = playerFragment.controlsView;
        // Debug info is refreshed only while controlsView is visible (visibility 0).
        if (view != null && view.getVisibility() == 0) {
            playerFragment.updateDebugInfo();
        }
        // While resumeOnStart is set, groups are scanned again from the start. The first selected
        // track in each group is tested: a non-audio match breaks to the next group, while an
        // audio match stores its language (if non-null and passing b0) and clears the flag. If no
        // group holds a selected audio track, the flag stays set and the scan repeats on the next
        // tracks change.
        if (playerFragment.resumeOnStart) {
            C4.a selectionIterator = groups.listIterator(0);
            while (selectionIterator.hasNext()) {
                d0_2 group = (d0_2) selectionIterator.next();
                boolean[] selected = group.e;
                int length = selected.length;
                for (int i = 0; i < length; i++) {
                    if (selected[i]) {
                        // The mime type and language come from format 0 of the group, even when
                        // the selected index i is a different one.
                        String mimeType = group.a(0).o;
                        if (mimeType == null || !w5.n_2.R(mimeType, false, "audio")) {
                            break;
                        }
                        String language = group.a(0).d;
                        if (language != null && !w5.f_2.b0(language)) {
                            playerFragment.preferredAudioLanguage = language;
                        }
                        playerFragment.resumeOnStart = false;
                        return;
                    }
                }
            }
        }
    }

    @Override // w0.P_2
    public final void J(y0.c_2 cueGroup) {
        o5.h_2.e(cueGroup, "cueGroup");
        SubtitleView subtitleView = this.playerFragment.subtitleView;
        // With no subtitleView, the cues are simply dropped.
        if (subtitleView == null) {
            return;
        }
        subtitleView.setCues(cueGroup.a);
    }

    @Override // w0.P_2
    public final void b(L error) {
        o5.h_2.e(error, "error");
        PlayerFragment playerFragment = this.playerFragment;
        playerFragment.getClass();
        Throwable cause = error.getCause();
        // The count is raised before logPlaybackError runs, so any report built there already
        // includes this error.
        playerFragment.pendingSpeedIndex++;
        playerFragment.logPlaybackError("player_error", error);
        boolean reachedReady = playerFragment.loadingUrl;
        Handler handler = playerFragment.retryHandler;
        PlaybackRunnable playbackRunnable = playerFragment.retryRunnable;
        // Pleyer tayyor holatga yetmasdan 3 marta ketma-ket xato bo'lsa, qayta urinish to'xtatiladi (402 bundan mustasno)
        if (!reachedReady && playerFragment.pendingSpeedIndex >= 3) {
            B0.x_2 httpException = cause instanceof B0.x_2 ? (B0.x_2) cause : null;
            // Example: a third error before state 3 with a 500 cause stops here. With a 402 cause
            // it falls through to the 402 branch below, which also ends playback.
            if (httpException == null || httpException.p != 402) {
                // Cancels a retry queued by an earlier error, so that retry cannot restart
                // playback after finishWithError.
                handler.removeCallbacks(playbackRunnable);
                Context context = playerFragment.q();
                if (context != null) {
                    // The toast text is error.a() passed through i0 with the ERROR_CODE_ prefix,
                    // followed by a space and the HTTP status when the cause carries one.
                    String errorCode = w5.f_2.i0(error.a(), "ERROR_CODE_");
                    Throwable errorCause = error.getCause();
                    B0.x_2 causeException = errorCause instanceof B0.x_2 ? (B0.x_2) errorCause : null;
                    Integer status = causeException != null ? Integer.valueOf(causeException.p) : null;
                    Toast.makeText(context, playerFragment.v(2131952412, status != null ? errorCode + " " + status : errorCode), 1).show();
                }
                playerFragment.finishWithError(null);
                return;
            }
        }
        if (cause instanceof B0.x_2) {
            B0.x_2 httpException = (B0.x_2) cause;
            int status = httpException.p;
            if (status == 403) {
                // Same backoff as the default path: after five 403 errors in a row, the delays
                // used are 3000, 6000, 12000, 24000 and 48000 ms.
                handler.postDelayed(playbackRunnable, playerFragment.controlsHideDelayMs);
                playerFragment.controlsHideDelayMs = Math.min(playerFragment.controlsHideDelayMs * 2, 300000L);
                return;
            }
            if (status == 404) {
                // A 404 schedules a new PlaybackRunnable built with 0 after a fixed 3000 ms, and
                // leaves the backoff delay unchanged.
                handler.postDelayed(new PlaybackRunnable(playerFragment, 0), 3000L);
                return;
            }
            // 402: obuna talab qilinadi
            if (status == 402) {
                // Cancels any pending retry and resets the delay, so nothing restarts playback
                // behind the subscription prompt.
                handler.removeCallbacks(playbackRunnable);
                playerFragment.controlsHideDelayMs = 3000L;
                byte[] body = httpException.r;
                String str = "";
                // A null body becomes an empty string before it is parsed.
                String string = body != null ? w5.f_2.w0(new String(body, w5.a.a)).toString() : "";
                SubscriptionRequiredErrorResponse subscriptionRequiredErrorResponseParseSubscriptionError = playerFragment.parseSubscriptionError(string);
                SubscriptionRequiredData data = subscriptionRequiredErrorResponseParseSubscriptionError != null ? subscriptionRequiredErrorResponseParseSubscriptionError.getData() : null;
                // When the parsed response carries data, only the dialog is shown; finishWithError
                // is not called on this path.
                if (data != null) {
                    playerFragment.showSubscriptionDialog(data);
                    return;
                }
                // The message falls back in order: message, then error, then a value taken through
                // e0 from the value lists of the errors map.
                String message = subscriptionRequiredErrorResponseParseSubscriptionError != null ? subscriptionRequiredErrorResponseParseSubscriptionError.getMessage() : null;
                if (message == null) {
                    message = subscriptionRequiredErrorResponseParseSubscriptionError != null ? subscriptionRequiredErrorResponseParseSubscriptionError.getError() : null;
                    if (message == null) {
                        Map<String, List<String>> errors = subscriptionRequiredErrorResponseParseSubscriptionError != null ? subscriptionRequiredErrorResponseParseSubscriptionError.getErrors() : null;
                        if (errors != null) {
                            Collection<List<String>> collection = errors.values();
                            if (collection != null) {
                                message = (String) a5.i.e0(a5.k_2.T(collection));
                            }
                        }
                    }
                }
                Context contextY = playerFragment.Y();
                if (message != null && (!w5.f_2.b0(message))) {
                    str = message;
                }
                // str stays empty when message is null or fails the b0 check. In that case the
                // toast shows the resource string instead of message.
                if (str.length() == 0) {
                    message = playerFragment.u(2131951964);
                    o5.h_2.d(message, "getString(...)");
                }
                Toast.makeText(contextY, message, 0).show();
                playerFragment.finishWithError(null);
                return;
            }
        }
        // Kechikish har safar ikki barobar oshadi, ko'pi bilan 5 daqiqa
        handler.postDelayed(playbackRunnable, playerFragment.controlsHideDelayMs);
        playerFragment.controlsHideDelayMs = Math.min(playerFragment.controlsHideDelayMs * 2, 300000L);
    }
}
