/*
 * Upgrades schema 46 to 47 by dropping stamp and stampTask, then running the spec's post-migrate
 * hook.
 */
package app.database.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class StampTablesDropMigration extends Migration {
    public final AutoMigrationSpec spec;

    public StampTablesDropMigration() {
        super(46, 47);
        this.spec = new StampTableDropSpec();
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        // Neither DROP uses IF EXISTS, so a missing table throws and the statements after it do
        // not run.
        db.execSQL("DROP TABLE `stamp`");
        db.execSQL("DROP TABLE `stampTask`");

        spec.onPostMigrate(db);
    }
}
