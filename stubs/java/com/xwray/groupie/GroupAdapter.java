// Stand-in for the Groupie library (com.github.lisawray.groupie), which Maven Central does not serve.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A RecyclerView adapter over a flat list of groups; an item's layout is its view type. */
public class GroupAdapter<VH extends GroupieViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<Group> groups = new ArrayList<>();
    private Item<?> lastItemForViewType;

    private List<Item> flatten(Collection<? extends Group> from) {
        List<Item> items = new ArrayList<>();
        for (Group g : from) for (int i = 0; i < g.getItemCount(); i++) items.add(g.getItem(i));
        return items;
    }

    /** Replaces the contents, notifying only the changes found by isSameAs / hasSameContentAs. */
    public void update(@NonNull Collection<? extends Group> newGroups) {
        final List<Item> oldItems = flatten(groups);
        final List<Item> newItems = flatten(newGroups);
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override public int getOldListSize() { return oldItems.size(); }
            @Override public int getNewListSize() { return newItems.size(); }
            @Override public boolean areItemsTheSame(int o, int n) { return newItems.get(n).isSameAs(oldItems.get(o)); }
            @Override public boolean areContentsTheSame(int o, int n) { return newItems.get(n).hasSameContentAs(oldItems.get(o)); }
        });
        groups.clear();
        groups.addAll(newGroups);
        diff.dispatchUpdatesTo(this);
    }

    public void add(@NonNull Group group) {
        int start = getItemCount();
        groups.add(group);
        notifyItemRangeInserted(start, group.getItemCount());
    }

    public void addAll(@NonNull Collection<? extends Group> newGroups) {
        int start = getItemCount();
        groups.addAll(newGroups);
        notifyItemRangeInserted(start, getItemCount() - start);
    }

    public void clear() {
        groups.clear();
        notifyDataSetChanged();
    }

    /**
     * Groupie's adapter also reports each item's getId through getItemId; this stub leaves
     * getItemId unoverridden, so each position gets RecyclerView's default NO_ID.
     */
    @NonNull
    public Item getItem(int position) {
        return flatten(groups).get(position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group g : groups) count += g.getItemCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        lastItemForViewType = getItem(position);
        return lastItemForViewType.getViewType();
    }

    private Item<?> itemForViewType(int viewType) {
        if (lastItemForViewType != null && lastItemForViewType.getViewType() == viewType) return lastItemForViewType;
        for (Item item : flatten(groups)) if (item.getViewType() == viewType) return item;
        throw new IllegalStateException("Could not find model for view type: " + viewType);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Item<VH> item = (Item<VH>) itemForViewType(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(item.getLayout(), parent, false);
        return item.createViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    /**
     * Groupie also hands the item its click and long-click listeners here; this stub has none to
     * pass.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        Item<VH> item = (Item<VH>) getItem(position);
        holder.item = item;
        item.bind(holder, position, payloads);
    }

    /**
     * Groupie forwards view attach and detach to the item too; this stub does not, so
     * Item.onViewAttachedToWindow never runs through this adapter.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(@NonNull VH holder) {
        if (holder.item != null) ((Item<VH>) holder.item).unbind(holder);
        holder.item = null;
    }
}
