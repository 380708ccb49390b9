/*
 * Upgrades schema 40 to 41 by creating userAquos, which holds a text sptvid and an integer
 * isTermAgreed flag per row; IF NOT EXISTS leaves an existing table untouched.
 */
package app.database.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class UserAquosTableMigration extends Migration {
    public UserAquosTableMigration() {
        super(40, 41);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `userAquos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sptvid` TEXT NOT NULL, `isTermAgreed` INTEGER NOT NULL)");
    }
}
