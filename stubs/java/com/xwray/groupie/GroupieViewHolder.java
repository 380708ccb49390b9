// Stand-in for the Groupie library (com.github.lisawray.groupie), which Maven Central does not serve.
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** Holds the view of one item and the item bound to it. */
public class GroupieViewHolder extends RecyclerView.ViewHolder {
    @Nullable
    Item item;

    public GroupieViewHolder(@NonNull View rootView) {
        super(rootView);
    }

    @Nullable
    public Item getItem() {
        return item;
    }

    @NonNull
    public View getRoot() {
        return itemView;
    }
}
