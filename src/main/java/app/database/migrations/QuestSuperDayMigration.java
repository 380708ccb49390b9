/*
 * Upgrades schema 44 to 45 by dropping superQuestDay and rebuilding quest. A new table is created,
 * all 27 columns are copied with their ids, the old table is dropped and the new one renamed. The
 * serverId index is then recreated and the spec's hook runs last.
 */
package app.database.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class QuestSuperDayMigration extends Migration {
    public final AutoMigrationSpec spec;

    public QuestSuperDayMigration() {
        super(44, 45);

        // Spec that names superQuestDay as deleted, matching the manual drop below.
        spec = new QuestDropSpec();
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        // Throws if superQuestDay is absent, since IF EXISTS is not used.
        db.execSQL("DROP TABLE `superQuestDay`");

        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_quest` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `sequence` INTEGER NOT NULL, `forYou` INTEGER NOT NULL, `userEffectOnCreation` INTEGER NOT NULL, `client` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `tamaruPoint` INTEGER NOT NULL, `openAt` INTEGER NOT NULL, `expireAt` INTEGER NOT NULL, `finished` INTEGER NOT NULL, `read` INTEGER NOT NULL, `watched` INTEGER NOT NULL, `condition` TEXT NOT NULL, `description` TEXT NOT NULL, `cleared` INTEGER NOT NULL, `playerId` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `recently` INTEGER NOT NULL, `welcomed` INTEGER NOT NULL, `taskBeforeEnquete` TEXT NOT NULL, `scanWarningText` TEXT NOT NULL, `restCount` INTEGER NOT NULL, `acceptCount` INTEGER NOT NULL, `shareable` INTEGER NOT NULL, `forClient` INTEGER NOT NULL DEFAULT 0)");
        // The copy names forClient, which the 33 to 34 migration added; each listed column must
        // exist in the old quest table or the INSERT fails.
        db.execSQL("INSERT INTO `_new_quest` (`id`,`serverId`,`sequence`,`forYou`,`userEffectOnCreation`,`client`,`title`,`thumbnailUrl`,`tamaruPoint`,`openAt`,`expireAt`,`finished`,`read`,`watched`,`condition`,`description`,`cleared`,`playerId`,`priority`,`recently`,`welcomed`,`taskBeforeEnquete`,`scanWarningText`,`restCount`,`acceptCount`,`shareable`,`forClient`) SELECT `id`,`serverId`,`sequence`,`forYou`,`userEffectOnCreation`,`client`,`title`,`thumbnailUrl`,`tamaruPoint`,`openAt`,`expireAt`,`finished`,`read`,`watched`,`condition`,`description`,`cleared`,`playerId`,`priority`,`recently`,`welcomed`,`taskBeforeEnquete`,`scanWarningText`,`restCount`,`acceptCount`,`shareable`,`forClient` FROM `quest`");
        db.execSQL("DROP TABLE `quest`");
        db.execSQL("ALTER TABLE `_new_quest` RENAME TO `quest`");
        // Dropping the old quest removed its indexes, so this index is recreated on the renamed
        // table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_quest_serverId` ON `quest` (`serverId`)");

        spec.onPostMigrate(db);
    }
}
