/*
 * D-pad key listener whose behaviour is picked by kind, with owner and target cast to the types
 * that kind expects. Kind 0 lets a comment row pick a rating with left and right and send it to
 * the adapter's host callback on center or enter. Kind 1 moves focus down to a RecyclerView or
 * right to a button. Any other kind moves focus down to a RecyclerView or left to an EditText.
 * Each branch acts only on ACTION_DOWN events.
 */
package app.detail;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import uz.nirvanatv.app.domain.model.Comment;

public final class KeyHandler implements View.OnKeyListener {

    public final Object owner;
    public final Object target;
    public final int kind;

    public KeyHandler(Object owner, int index, Object target) {
        this.kind = index;
        this.owner = owner;
        this.target = target;

    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event){
        switch (this.kind){
            // CommentViewHolder
            case 0: {
                // Starts true, so a center or enter press on a row with no adapter position is
                // still consumed.
                boolean b = true;
                final CommentViewHolder holder= (CommentViewHolder) this.owner;
                CommentsAdapter contentAdapter = (CommentsAdapter) target;
                Intrinsics.checkNotNullParameter(contentAdapter, "this$1");
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            // Right selects -1 and left selects 1; these only move the highlight,
                            // and nothing is sent until center or enter.
                            holder.userRating = -1;
                            holder.updateRatingHighlight();
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            holder.userRating = 1;
                            holder.updateRatingHighlight();
                            break;
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            // With no selection (0), center or enter is not consumed and falls
                            // through to the default handling.
                            if (holder.userRating != 0) { // Not in "no rating" state
                                int position = holder.getAdapterPosition();
                                // NO_POSITION means the holder is not bound to an adapter
                                // position, so no comment is looked up.
                                if (position != RecyclerView.NO_POSITION) {
                                    Comment clickedComment = ((Comment) ((ArrayList) contentAdapter.items).get(position));

                                    // Determine new rating:
                                    // If the current rating is the same as userRating from buttons, set to 0 (unmark)
                                    // Otherwise set to userRating
                                    int newRating = clickedComment.getRatedAs() == holder.userRating ? 0 : holder.userRating;

                                    // Call the lambda
                                    ((Function2) contentAdapter.host).invoke(clickedComment, newRating);
                                    b = true;
                                }
                            } else {
                                b = false;
                            }
                            break;
                        default:
                            b = false;

                    }
                } else {
                    // Other actions such as ACTION_UP break out of the outer switch and reach the
                    // final return false.
                    b = false;
                    break;
                }
                return b;
            }
            case 1: {
                final RecyclerView rv = (RecyclerView) owner;
                final Button watchlistIconButton =(Button) target;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        boolean hasRecs = rv.getAdapter() != null
                                && rv.getAdapter().getItemCount() > 0;
                        if (hasRecs) {
                            rv.requestFocus();
                        } else {
                            // With no adapter or an empty one, focus goes to the button instead of
                            // the empty list.
                            watchlistIconButton.requestFocus();
                        }
                        // Down is consumed on both paths; right also goes to the button, and other
                        // keys are not consumed.
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        watchlistIconButton.requestFocus();
                        return true;
                    }
                }
                return false;
            }
            default: {
                final RecyclerView rv = (RecyclerView) this.owner;
                final EditText editText = (EditText) this.target;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        boolean hasRecs2 = rv.getAdapter() != null
                                && rv.getAdapter().getItemCount() > 0;
                        if (hasRecs2) {
                            rv.requestFocus();
                        }
                        // Down is consumed even when the list is empty, so focus stays where it is
                        // instead of the default focus search.
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        editText.requestFocus();
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
