/*
 * Upgrades schema 43 to 44 by adding two nullable integer columns, lastPurchasedItemId and
 * lastPurchasedAt, to reviewCommodity; existing rows get NULL in both until written.
 */
package app.database.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ReviewCommodityLastPurchaseMigration extends Migration {
    public ReviewCommodityLastPurchaseMigration() {
        super(43, 44);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `reviewCommodity` ADD COLUMN `lastPurchasedItemId` INTEGER DEFAULT NULL");
        db.execSQL("ALTER TABLE `reviewCommodity` ADD COLUMN `lastPurchasedAt` INTEGER DEFAULT NULL");
    }
}
