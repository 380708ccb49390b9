/*
 * Upgrades schema 36 to 37: adds createdAt to prideMex, setting existing rows to 0, and creates
 * prideMexPageInfo, which holds an offset per tab and is indexed on tab.
 */
package app.database.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class PrideMexPageInfoMigration extends Migration {
    public PrideMexPageInfoMigration() {
        super(36, 37);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `prideMex` ADD COLUMN `createdAt` INTEGER NOT NULL DEFAULT 0");
        // IF NOT EXISTS leaves an already present table and its rows untouched.
        db.execSQL("CREATE TABLE IF NOT EXISTS `prideMexPageInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tab` INTEGER NOT NULL, `offset` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_prideMexPageInfo_tab` ON `prideMexPageInfo` (`tab`)");
    }
}
