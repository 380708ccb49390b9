/*
 * Upgrades schema 37 to 38 by rebuilding prideMex with a new isLoadedAsAllTab column and a default
 * on createdAt, copying every row with its id, then restoring indexes.
 */
package app.database.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class PrideMexLoadedTabMigration extends Migration {
    public PrideMexLoadedTabMigration() {
        super(37, 38);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_prideMex` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isLoadedAsAllTab` INTEGER NOT NULL DEFAULT 1, `serverId` INTEGER NOT NULL, `expenseId` INTEGER NOT NULL, `shopName` TEXT, `shopChannelId` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL DEFAULT 0, `purchasedAt` INTEGER NOT NULL, `purchaseImageUrl` TEXT)");
        // isLoadedAsAllTab is not in the copied column list, so every existing purchase gets 1
        // from its default.
        db.execSQL("INSERT INTO `_new_prideMex` (`id`,`serverId`,`expenseId`,`shopName`,`shopChannelId`,`createdAt`,`purchasedAt`,`purchaseImageUrl`) SELECT `id`,`serverId`,`expenseId`,`shopName`,`shopChannelId`,`createdAt`,`purchasedAt`,`purchaseImageUrl` FROM `prideMex`");
        db.execSQL("DROP TABLE `prideMex`");
        db.execSQL("ALTER TABLE `_new_prideMex` RENAME TO `prideMex`");
        // The old table's indexes vanish with DROP TABLE, so expenseId's index is recreated next
        // to the new one.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_prideMex_isLoadedAsAllTab` ON `prideMex` (`isLoadedAsAllTab`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_prideMex_expenseId` ON `prideMex` (`expenseId`)");
    }
}
