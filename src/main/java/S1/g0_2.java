package S1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView.ViewHolder under the shrunk name the code extends: d() is its adapter position. */
public abstract class g0_2 extends RecyclerView.ViewHolder {
    public g0_2(View itemView) {
        super(itemView);
    }

    public final int d() { return getAdapterPosition(); }
}
