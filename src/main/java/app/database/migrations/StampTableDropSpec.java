/*
 * Auto-migration spec that marks the stamp and stampTask tables as deleted, matching the drops
 * done manually.
 */
package app.database.migrations;

import androidx.room.DeleteTable;
import androidx.room.migration.AutoMigrationSpec;

@DeleteTable.Entries({
        @DeleteTable(tableName = "stamp"),
        @DeleteTable(tableName = "stampTask"),
})
public final class StampTableDropSpec implements AutoMigrationSpec {
}
