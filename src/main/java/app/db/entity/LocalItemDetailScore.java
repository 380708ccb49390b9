/*
 * An immutable Room entity that links an item id and a detail id to a float score, keyed by id.
 * The copy method builds a new instance from four explicit values, and copy$default fills in
 * fields chosen by a bit mask. Equality and the hash cover all four fields.
 */
package app.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Entity
public final class LocalItemDetailScore {
    @PrimaryKey
    public final long id;
    @ColumnInfo
    public final long itemId;
    @ColumnInfo
    public final long detailId;
    public final float score;

    public LocalItemDetailScore(final long id, final long itemId, final long detailId, final float score) {
        this.id = id;
        this.itemId = itemId;
        this.detailId = detailId;
        this.score = score;
    }

    /**
     * Copies {@code source}, taking each field whose bit is set in {@code mask} from the source instead of the argument.
     */
    public static LocalItemDetailScore copy$default(final LocalItemDetailScore source, final long id, final long itemId, final long detailId, final float score, final int mask, final Object marker) {
        // Bits 1, 2, 4 and 8 stand for id, itemId, detailId and score in that order. For example,
        // mask 5 keeps the source's id and detailId and takes itemId and score from the arguments,
        // while mask 0 takes all four from the arguments.
        return source.copy((mask & 1) != 0 ? source.id : id, (mask & 2) != 0 ? source.itemId : itemId,
                (mask & 4) != 0 ? source.detailId : detailId, (mask & 8) != 0 ? source.score : score);
    }

    @NotNull
    public final LocalItemDetailScore copy(final long id, final long itemId, final long detailId, final float score) {
        return new LocalItemDetailScore(id, itemId, detailId, score);
    }

    public long getDetailId() {
        return detailId;
    }

    public long getId() {
        return id;
    }

    public long getItemId() {
        return itemId;
    }

    public float getScore() {
        return score;
    }

    @Override
    public boolean equals(@Nullable final Object o) {
        if (this == o) return true;
        if (!(o instanceof LocalItemDetailScore)) return false;

        final LocalItemDetailScore score = (LocalItemDetailScore) o;

        if (id != score.id) return false;
        if (itemId != score.itemId) return false;
        if (detailId != score.detailId) return false;
        // Float.compare counts NaN as equal to NaN and keeps 0.0f apart from -0.0f, unlike ==.
        if (Float.compare(this.score, score.score) != 0) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field folds in with the multiplier 31. Float.hashCode uses the same bit view of the
        // score as Float.compare, so equal objects hash alike.
        int result = Long.hashCode(id);
        result = 31 * result + Long.hashCode(itemId);
        result = 31 * result + Long.hashCode(detailId);
        result = 31 * result + Float.hashCode(score);
        return result;
    }

    @Override
    @NotNull
    public String toString() {
        return "LocalItemDetailScore(id=" + id + ", itemId=" + itemId + ", detailId=" + detailId + ", score=" + score + ")";
    }
}
