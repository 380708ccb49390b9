/*
 * Auto-migration spec whose entries list is empty, so it marks no columns as deleted.
 */
package app.database.migrations;

import androidx.room.DeleteColumn;
import androidx.room.migration.AutoMigrationSpec;

@DeleteColumn.Entries({})
public final class CommodityColumnDropSpec implements AutoMigrationSpec {
}
