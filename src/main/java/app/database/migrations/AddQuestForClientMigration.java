/*
 * Upgrades the database from schema version 33 to 34 by adding a forClient integer column to
 * quest, which existing rows fill with 0.
 */
package app.database.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AddQuestForClientMigration extends Migration {
    public AddQuestForClientMigration() {
        super(33, 34);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `quest` ADD COLUMN `forClient` INTEGER NOT NULL DEFAULT 0");
    }
}
