/*
 * Upgrades schema 47 to 48 by dropping the forceSatisfy table, then running the spec's
 * post-migrate hook.
 */
package app.database.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ForceSatisfyDropMigration extends Migration {
    public final AutoMigrationSpec spec;

    public ForceSatisfyDropMigration() {
        super(47, 48);

        this.spec = new ForceSatisfyDropSpec();
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        // Without IF EXISTS, this throws when forceSatisfy is already gone, and the migration
        // fails.
        db.execSQL("DROP TABLE `forceSatisfy`");

        // ForceSatisfyDropSpec declares no methods, so this runs AutoMigrationSpec's default hook.
        spec.onPostMigrate(db);
    }
}
