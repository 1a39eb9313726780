package S1;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView.Adapter under the shrunk name the code extends: a() item count, f() bind, h() create. */
public abstract class H_2 extends RecyclerView.Adapter<g0_2> {
    public abstract int a();

    public abstract void f(g0_2 holder, int position);

    public abstract g0_2 h(ViewGroup parent, int viewType);

    @Override public final int getItemCount() { return a(); }

    @Override public final void onBindViewHolder(g0_2 holder, int position) { f(holder, position); }

    @Override public final g0_2 onCreateViewHolder(ViewGroup parent, int viewType) { return h(parent, viewType); }

    /** getItemViewType(), as the code overrides it. */
    public int c(int position) { return super.getItemViewType(position); }

    @Override public int getItemViewType(int position) { return c(position); }

    /** onViewRecycled(), as the code overrides it. */
    public void l(g0_2 holder) { }

    @Override public void onViewRecycled(g0_2 holder) { l(holder); }
}
