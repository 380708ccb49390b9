/*
 * Auto-migration spec that marks superQuestDay as a deleted table and lists no deleted columns.
 */
package app.database.migrations;

import androidx.room.DeleteColumn;
import androidx.room.DeleteTable;
import androidx.room.migration.AutoMigrationSpec;

@DeleteColumn.Entries({})
@DeleteTable.Entries({
        @DeleteTable(tableName = "superQuestDay"),
})
public final class QuestDropSpec implements AutoMigrationSpec {
}
