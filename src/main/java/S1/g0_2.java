package S1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView.ViewHolder under the shrunk name the code extends: d() is its adapter position. */
public abstract class g0_2 extends RecyclerView.ViewHolder {
    public g0_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }

    /** The row's view (itemView). */
    public final View a;

    public final int d() { return getAdapterPosition(); }
}
