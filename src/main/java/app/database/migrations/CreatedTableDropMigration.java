/*
 * Upgrades schema 41 to 42 by dropping the created table, then running the spec's post-migrate
 * hook.
 */
package app.database.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class CreatedTableDropMigration extends Migration {
    public final AutoMigrationSpec spec;

    public CreatedTableDropMigration() {
        super(41, 42);

        this.spec = new CreatedTableDropSpec();
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        // Without IF EXISTS, this throws when created is already gone, and the migration fails.
        db.execSQL("DROP TABLE `created`");

        // CreatedTableDropSpec declares no methods, so this runs AutoMigrationSpec's default hook.
        spec.onPostMigrate(db);
    }
}
