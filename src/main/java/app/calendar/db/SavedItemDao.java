/*
 * Room data-access interface for the commoditySelection table: lookup by barcode, insert returning
 * the new row id, update, a row count, and a delete that trims the oldest selection.
 */
package app.calendar.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;
import app.db.entity.CommoditySelection;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface SavedItemDao {
    @Query("SELECT * FROM commoditySelection WHERE barcode=?")
    Object findByName(String barcode, Continuation<? super CommoditySelection> continuation);

    @Insert
    Object insert(CommoditySelection commoditySelection, Continuation<? super Long> continuation);

    /**
     * Deletes just one row, the one with the smallest selectedAt, not the whole table; on an empty
     * table nothing happens.
     */
    @Query("DELETE FROM commoditySelection WHERE id IN (SELECT id FROM commoditySelection ORDER BY selectedAt ASC LIMIT 1)")
    Object deleteAll(Continuation<? super Unit> continuation);

    @Update
    Object update(CommoditySelection commoditySelection, Continuation<? super Unit> continuation);

    /**
     * Returns the number of rows, not a maximum sequence.
     */
    @Query("SELECT count(id) FROM commoditySelection")
    Object getMaxSequence(Continuation<? super Integer> continuation);
}
