/*
 * Upgrades schema 39 to 40 by adding a serverId column to commodity; SQLite needs a default to add
 * a NOT NULL column, so existing rows get 0.
 */
package app.database.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class CommodityServerIdMigration extends Migration {
    public CommodityServerIdMigration() {
        super(39, 40);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `commodity` ADD COLUMN `serverId` INTEGER NOT NULL DEFAULT 0");
    }
}
