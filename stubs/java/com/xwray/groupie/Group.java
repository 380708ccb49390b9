// Stand-in for the Groupie library (com.github.lisawray.groupie), which Maven Central does not serve.
package com.xwray.groupie;

import androidx.annotation.NonNull;

/** A group of items shown by a {@link GroupAdapter}; a single {@link Item} is a group of one. */
public interface Group {
    int getItemCount();

    @NonNull
    Item getItem(int position);
}
