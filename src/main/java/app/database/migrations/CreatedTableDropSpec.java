/*
 * Auto-migration spec that marks the created table as deleted, matching the manual drop.
 */
package app.database.migrations;

import androidx.room.DeleteTable;
import androidx.room.migration.AutoMigrationSpec;

@DeleteTable.Entries({
        @DeleteTable(tableName = "created"),
})
public final class CreatedTableDropSpec implements AutoMigrationSpec {
}
