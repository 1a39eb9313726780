/*
 * RecyclerView adapter over a public, mutable list of support messages that the chat fills and
 * trims itself; rows use the platform two-line list item, with text1 for the message and text2 for
 * its creation time.
 */
package supportchat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import uz.nirvanatv.base.api.model.Message;

/** The support chat's messages, newest first: each row its text (or its file's name) and its time. */
public final class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.Holder> {
    /**
     * Callers change this list directly and must send the matching notify call afterwards, as
     * Changes.f does for removals.
     */
    public final List<Message> items = new ArrayList<>();
    /** The adapter's change notices under the shrunk names the chat calls. */
    public final Changes a_3 = new Changes();

    /**
     * Inner rather than static, so it can reach this adapter's notify methods.
     */
    public final class Changes {
        /** notifyItemRangeRemoved. */
        public void f(int start, int count) {
            notifyItemRangeRemoved(start, count);
        }
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView text;
        final TextView time;

        Holder(View view) {
            super(view);
            text = view.findViewById(android.R.id.text1);
            time = view.findViewById(android.R.id.text2);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Message message = items.get(position);
        // A message with no text shows its file field instead; when both are null the row is
        // blank.
        holder.text.setText(message.getMessage() != null ? message.getMessage() : message.getFile());
        holder.time.setText(message.getCreatedAt());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
