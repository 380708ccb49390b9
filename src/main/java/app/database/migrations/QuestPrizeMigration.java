/*
 * Upgrades schema 45 to 46 by adding prizeType and prizeTitle text columns to quest; existing rows
 * get the empty string, a default the NOT NULL constraint requires.
 */
package app.database.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class QuestPrizeMigration extends Migration {
    public QuestPrizeMigration() {
        super(45, 46);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `quest` ADD COLUMN `prizeType` TEXT NOT NULL DEFAULT ''");
        db.execSQL("ALTER TABLE `quest` ADD COLUMN `prizeTitle` TEXT NOT NULL DEFAULT ''");
    }
}
