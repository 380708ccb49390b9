/*
 * Upgrades schema 34 to 35 by adding minChargeValue and maxChargeValue to shard, then rebuilding
 * shard with both columns defaulting to 0, and finally running the spec's hook.
 */
package app.database.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ShardColumnsMigration extends Migration {
    public final AutoMigrationSpec spec;

    public ShardColumnsMigration() {
        super(34, 35);

        this.spec = new ShardColumnDropSpec();
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        // SQLite adds a NOT NULL column only when it has a non-null default, hence DEFAULT 0.
        db.execSQL("ALTER TABLE `shard` ADD COLUMN `minChargeValue` INTEGER NOT NULL DEFAULT 0");
        db.execSQL("ALTER TABLE `shard` ADD COLUMN `maxChargeValue` INTEGER NOT NULL DEFAULT 0");

        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_shard` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `currentCharge` INTEGER NOT NULL, `consumable` INTEGER NOT NULL, `dailyLimit` INTEGER NOT NULL, `dailyRemaining` INTEGER NOT NULL, `consumePoint` INTEGER NOT NULL, `minChargeValue` INTEGER NOT NULL DEFAULT 0, `maxChargeValue` INTEGER NOT NULL DEFAULT 0)");
        // The two new columns are left out of the copy, so each copied row takes 0 from the new
        // table's defaults; ids are kept.
        db.execSQL("INSERT INTO `_new_shard` (`id`,`currentCharge`,`consumable`,`dailyLimit`,`dailyRemaining`,`consumePoint`) SELECT `id`,`currentCharge`,`consumable`,`dailyLimit`,`dailyRemaining`,`consumePoint` FROM `shard`");
        db.execSQL("DROP TABLE `shard`");
        db.execSQL("ALTER TABLE `_new_shard` RENAME TO `shard`");

        spec.onPostMigrate(db);
    }
}
