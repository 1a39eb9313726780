/*
 * Subclasses supply only each item's title and image URL. The base keeps the items, inflates the
 * shared list row, binds it with Glide and turns a click into onClick(item) for the row's current
 * position. clear and addAll edit the items and redraw the whole list.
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

import kotlin.jvm.functions.Function1;

import uz.nirvanatv.app.R;

/** A grid of titled posters of the phone screens; a click hands the item to the callback. */
public abstract class PosterAdapter<T> extends RecyclerView.Adapter<PosterAdapter.Holder> {
    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.pid.item_image);
            title = view.findViewById(R.pid.item_title);
        }
    }

    /**
     * Public, so callers may edit it directly, as ItemAdapter.submit clears it; such edits redraw
     * only after a later clear or addAll.
     */
    public final List<T> items = new ArrayList<>();
    private final Function1 onClick;

    protected PosterAdapter(Function1 onClick) {
        this.onClick = onClick;
    }

    protected abstract String title(T item);

    /**
     * May return null, as ItemAdapter does for vouchers; Glide then clears the row's image.
     */
    protected abstract String image(T item);

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<? extends T> more) {
        items.addAll(more);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.phone_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        T item = items.get(position);
        holder.title.setText(title(item));
        Glide.with(holder.image).load(image(item)).into(holder.image);
        // onClick is an untyped Function1, so the item goes out as it is; ItemAdapter wraps it to
        // pass a voucher's id instead.
        holder.itemView.setOnClickListener(view -> {
            // Read at click time rather than captured at bind, so a moved row still hands on its
            // current item; NO_POSITION skips a row that has left the adapter.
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
