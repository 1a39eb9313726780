/*
 * Keeps an in-memory list of notifications, which setItems replaces or extends before redrawing
 * the whole list. Each bound row shows the subject and the small image through Glide. A click
 * passes the notification at the row's current position to the NotificationReference, which opens
 * it.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import uz.nirvanatv.app.R;
import uz.nirvanatv.base.api.model.Notification;

/** NotificationsActivity's list: each notification's image and subject; a click opens it. */
public final class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.Holder> {
    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.pid.item_image);
            title = view.findViewById(R.pid.item_title);
        }
    }

    public final List<Notification> items = new ArrayList<>();
    private final NotificationReference onClick;

    public NotificationAdapter(NotificationReference onClick, byte unused) {
        this.onClick = onClick;
    }

    /**
     * With append false the old rows are dropped first; with true the new notifications go after
     * the existing ones.
     */
    public void setItems(List<Notification> notifications, boolean append) {
        if (!append) {
            items.clear();
        }
        items.addAll(notifications);
        // Rebinds every row, even when rows were only appended.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.phone_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Notification notification = items.get(position);
        holder.title.setText(notification.getSubject());
        // A notification without an image loads null, which still replaces the recycled row's
        // earlier request, so no previous image stays.
        Glide.with(holder.image).load(notification.getImage() != null ? notification.getImage().getUrlSmall() : null).into(holder.image);
        holder.itemView.setOnClickListener(view -> {
            // The position is read at click time rather than captured at bind, so rows moved since
            // binding still hand on the right item; NO_POSITION means the row is no longer in the
            // adapter.
            int pos = holder.getBindingAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                onClick.invoke(items.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
