/*
 * An immutable Room entity that ties a local id to a server id, a prideMexId and a commodityId,
 * keyed by id. The copy method builds a replacement from explicit values, and copy$default picks
 * which fields to keep from the source by bit mask. Equality and the hash use all four long
 * fields.
 */
package app.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Entity
public final class LocalPrideMexItem {
    @PrimaryKey
    public final long id;
    @ColumnInfo
    public final long serverId;
    @ColumnInfo
    public final long prideMexId;
    public final long commodityId;

    public LocalPrideMexItem(final long id, final long serverId, final long prideMexId, final long commodityId) {
        this.id = id;
        this.serverId = serverId;
        this.prideMexId = prideMexId;
        this.commodityId = commodityId;
    }

    /**
     * Copies {@code source}, taking each field whose bit is set in {@code mask} from the source instead of the argument.
     */
    public static LocalPrideMexItem copy$default(final LocalPrideMexItem source, final long id, final long serverId, final long prideMexId, final long commodityId, final int mask, final Object marker) {
        // Bits 1, 2, 4 and 8 pick id, serverId, prideMexId and commodityId. For example, mask 8
        // keeps only the source's commodityId, and mask 15 reproduces the source unchanged.
        return source.copy((mask & 1) != 0 ? source.id : id, (mask & 2) != 0 ? source.serverId : serverId,
                (mask & 4) != 0 ? source.prideMexId : prideMexId, (mask & 8) != 0 ? source.commodityId : commodityId);
    }

    @NotNull
    public final LocalPrideMexItem copy(final long id, final long serverId, final long prideMexId, final long commodityId) {
        return new LocalPrideMexItem(id, serverId, prideMexId, commodityId);
    }

    public long getCommodityId() {
        return commodityId;
    }

    public long getId() {
        return id;
    }

    public long getPrideMexId() {
        return prideMexId;
    }

    public long getServerId() {
        return serverId;
    }

    @Override
    public boolean equals(@Nullable final Object o) {
        if (this == o) return true;
        if (!(o instanceof LocalPrideMexItem)) return false;

        final LocalPrideMexItem item = (LocalPrideMexItem) o;

        // All four ids must match; two rows that share a serverId but have different local ids are
        // not equal.
        if (id != item.id) return false;
        if (serverId != item.serverId) return false;
        if (prideMexId != item.prideMexId) return false;
        return commodityId == item.commodityId;
    }

    @Override
    public int hashCode() {
        // Folds each long's hash in with the multiplier 31, in declaration order, so it stays
        // consistent with equals.
        int result = Long.hashCode(id);
        result = 31 * result + Long.hashCode(serverId);
        result = 31 * result + Long.hashCode(prideMexId);
        result = 31 * result + Long.hashCode(commodityId);
        return result;
    }

    @Override
    @NotNull
    public String toString() {
        return "LocalPrideMexItem(id=" + id + ", serverId=" + serverId + ", prideMexId=" + prideMexId + ", commodityId=" + commodityId + ")";
    }
}
