package app.ui.compose;

import org.jetbrains.annotations.NotNull;

/**
 * Represents a label with an associated index.
 */
public interface IndexedLabel {

    int getIndex();

    /**
     * Annotated NotNull, so implementations must never return null here.
     */
    @NotNull
    String getLabel();
}
