/*
 * Auto-migration spec that marks the forceSatisfy table as deleted, matching the manual drop.
 */
package app.database.migrations;

import androidx.room.DeleteTable;
import androidx.room.migration.AutoMigrationSpec;

@DeleteTable.Entries({
        @DeleteTable(tableName = "forceSatisfy")
})
public final class ForceSatisfyDropSpec implements AutoMigrationSpec {
}
