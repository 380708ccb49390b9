// Stand-in for the Groupie library (com.github.lisawray.groupie), which Maven Central does not serve.
package com.xwray.groupie;

/** A {@link GroupAdapter} of plain view holders. */
public class GroupieAdapter extends GroupAdapter<GroupieViewHolder> {
}
