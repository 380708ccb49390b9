// Stand-in for the Groupie library (com.github.lisawray.groupie), which Maven Central does not serve.
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/** One row of a {@link GroupAdapter}: its layout, how to bind it and how it compares with others. */
/* Also a recycler.AdapterItem, so the app's lists that mix these rows with its own rows in one
 * recycler.ItemAdapter (the household graph) can hold them. */
public abstract class Item<VH extends GroupieViewHolder> extends recycler.AdapterItem implements Group {
    private static final AtomicLong ID_COUNTER = new AtomicLong(0);
    private final long id;

    public Item() {
        this(ID_COUNTER.decrementAndGet());
    }

    public Item(long id) {
        this.id = id;
    }

    @LayoutRes
    public abstract int getLayout();

    public abstract void bind(@NonNull VH viewHolder, int position);

    public void bind(@NonNull VH viewHolder, int position, @NonNull List<Object> payloads) {
        bind(viewHolder, position);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public VH createViewHolder(@NonNull View itemView) {
        return (VH) new GroupieViewHolder(itemView);
    }

    public void unbind(@NonNull VH viewHolder) {
    }

    public void onViewAttachedToWindow(@NonNull VH viewHolder) {
    }

    public void onViewDetachedFromWindow(@NonNull VH viewHolder) {
    }

    public int getViewType() {
        return getLayout();
    }

    public long getId() {
        return id;
    }

    public boolean isSameAs(@NonNull Item<?> other) {
        return getViewType() == other.getViewType() && getId() == other.getId();
    }

    public boolean hasSameContentAs(@NonNull Item<?> other) {
        return equals(other);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public Item getItem(int position) {
        if (position != 0) throw new IndexOutOfBoundsException("Wanted item at position " + position + " but an Item is a Group of size 1");
        return this;
    }

    // The recycler.AdapterItem side: the layout is the row type, the view holder is kept in the view's tag.
    @Override
    public int layoutRes() {
        return getLayout();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindToView(@NonNull View view, int position) {
        Object tag = view.getTag();
        VH holder = tag instanceof GroupieViewHolder ? (VH) tag : createViewHolder(view);
        view.setTag(holder);
        bind(holder, position, java.util.Collections.emptyList());
    }

    @Override
    public boolean isSameAs(@NonNull recycler.AdapterItem other) {
        return other instanceof Item && isSameAs((Item<?>) other);
    }

    @Override
    public boolean hasSameContentAs(@NonNull recycler.AdapterItem other) {
        return other instanceof Item && hasSameContentAs((Item<?>) other);
    }
}
