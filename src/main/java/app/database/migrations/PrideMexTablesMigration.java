/*
 * Upgrades schema 35 to 36 by creating the purchase tables (prideMex with its item and
 * receipt-image children), the review table with its image children, and by rebuilding
 * shopChannel. Each child table points at its parent through a foreign key and gets an index on
 * that key column. Every CREATE TABLE uses IF NOT EXISTS, so a table already present keeps its old
 * definition.
 */
package app.database.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class PrideMexTablesMigration extends Migration {
    public PrideMexTablesMigration() {
        super(35, 36);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        // prideMexItem and prideMexReceiptImage reference this id with ON DELETE CASCADE.
        // Deleting a purchase removes those rows as well, when foreign keys are enforced.
        db.execSQL("CREATE TABLE IF NOT EXISTS `prideMex` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `expenseId` INTEGER NOT NULL, `shopName` TEXT, `shopChannelId` INTEGER NOT NULL, `purchasedAt` INTEGER NOT NULL, `purchaseImageUrl` TEXT)");
        // prideMex is created here without createdAt; the 36 to 37 migration adds that column.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_prideMex_expenseId` ON `prideMex` (`expenseId`)");
        // Indexing prideMexId lets SQLite find an item's rows by parent without a full scan, which
        // cascading deletes and joins on the key benefit from.
        db.execSQL("CREATE TABLE IF NOT EXISTS `prideMexItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `prideMexId` INTEGER NOT NULL, `commodityId` INTEGER NOT NULL, FOREIGN KEY(`prideMexId`) REFERENCES `prideMex`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_prideMexItem_serverId` ON `prideMexItem` (`serverId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_prideMexItem_prideMexId` ON `prideMexItem` (`prideMexId`)");
        // The column named index is a SQL keyword, so it works only because every reference quotes
        // it with backticks.
        db.execSQL("CREATE TABLE IF NOT EXISTS `prideMexReceiptImage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `prideMexId` INTEGER NOT NULL, `index` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, FOREIGN KEY(`prideMexId`) REFERENCES `prideMex`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_prideMexReceiptImage_prideMexId` ON `prideMexReceiptImage` (`prideMexId`)");
        // prideMexReview has no foreign key of its own; its commodityId is only indexed.
        db.execSQL("CREATE TABLE IF NOT EXISTS `prideMexReview` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `commodityId` INTEGER NOT NULL, `imageUrl` TEXT, `markerName` TEXT NOT NULL, `name` TEXT NOT NULL, `score` REAL, `comment` TEXT, `averageScore` REAL, `universe` INTEGER NOT NULL, `commentNumber` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_prideMexReview_commodityId` ON `prideMexReview` (`commodityId`)");
        // Review images are cascade-deleted together with their prideMexReview row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `prideMexReviewImage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `prideMexReviewId` INTEGER NOT NULL, `url` TEXT NOT NULL, `kind` INTEGER NOT NULL, `isPublic` INTEGER NOT NULL, FOREIGN KEY(`prideMexReviewId`) REFERENCES `prideMexReview`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_prideMexReviewImage_serverId` ON `prideMexReviewImage` (`serverId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_prideMexReviewImage_prideMexReviewId` ON `prideMexReviewImage` (`prideMexReviewId`)");

        // shopChannel is rebuilt by copying all seven columns with their ids into a new table,
        // dropping the old one and renaming; the old table's indexes are dropped with it, so the
        // serverId index is created after the rename.
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_shopChannel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `name` TEXT NOT NULL, `old` INTEGER NOT NULL, `i18n` TEXT NOT NULL, `sequence` INTEGER NOT NULL, `created` INTEGER NOT NULL)");
        db.execSQL("INSERT INTO `_new_shopChannel` (`id`,`serverId`,`name`,`old`,`i18n`,`sequence`,`created`) SELECT `id`,`serverId`,`name`,`old`,`i18n`,`sequence`,`created` FROM `shopChannel`");
        db.execSQL("DROP TABLE `shopChannel`");
        db.execSQL("ALTER TABLE `_new_shopChannel` RENAME TO `shopChannel`");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_shopChannel_serverId` ON `shopChannel` (`serverId`)");
    }
}
