/*
 * Upgrades schema 42 to 43 by adding a userPriority integer column to spendingCategory; existing
 * rows get 0, the default SQLite needs for a NOT NULL column.
 */
package app.database.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SpendingCategoryPriorityMigration extends Migration {
    public SpendingCategoryPriorityMigration() {
        super(42, 43);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `spendingCategory` ADD COLUMN `userPriority` INTEGER NOT NULL DEFAULT 0");
    }
}
