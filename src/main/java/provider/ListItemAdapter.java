/*
 * A RecyclerView adapter over two parallel lists, titles and images, which add and clear always
 * change together so index i is one row. onBindViewHolder sets the title, starts a Glide load of
 * the image address, and installs a click listener that reports the holder's current adapter
 * position through OnItemClick.
 */
package provider;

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

/** The catalogue's and the channel list's entries: an image and a title; a click reports the position. */
public final class ListItemAdapter extends RecyclerView.Adapter<ListItemAdapter.Holder> {
    public interface OnItemClick {
        void onItemClick(int position);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.pid.item_image);
            title = view.findViewById(R.pid.item_title);
        }
    }

    private final List<String> titles = new ArrayList<>();
    private final List<String> images = new ArrayList<>();
    private final OnItemClick onItemClick;

    public ListItemAdapter(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void add(String title, String imageUrl) {
        titles.add(title);
        images.add(imageUrl);
        // The new row is the last one, so its index is the new size minus one; for example, the
        // third add notifies position 2.
        notifyItemInserted(titles.size() - 1);
    }

    public void clear() {
        titles.clear();
        images.clear();
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.phone_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.title.setText(titles.get(position));
        Glide.with(holder.image).load(images.get(position)).into(holder.image);
        holder.itemView.setOnClickListener(view -> {
            // Read at click time rather than captured at bind, because rows can move after
            // binding; NO_POSITION means the row is being removed, so the click is dropped.
            int pos = holder.getBindingAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                onItemClick.onItemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }
}
