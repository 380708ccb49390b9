/*
 * Upgrades schema 38 to 39 by rebuilding prideMexReview with a justReviewed flag, copying all rows
 * and ids, then indexing commodityId, score and justReviewed.
 */
package app.database.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class PrideMexReviewMigration extends Migration {
    public PrideMexReviewMigration() {
        super(38, 39);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_prideMexReview` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `commodityId` INTEGER NOT NULL, `imageUrl` TEXT, `markerName` TEXT NOT NULL, `name` TEXT NOT NULL, `score` REAL, `comment` TEXT, `averageScore` REAL, `universe` INTEGER NOT NULL, `commentNumber` INTEGER NOT NULL, `justReviewed` INTEGER NOT NULL DEFAULT 0)");
        // justReviewed is left out of the copy, so every existing review starts at 0; each listed
        // column must exist in the old table or the INSERT fails and the migration throws.
        db.execSQL("INSERT INTO `_new_prideMexReview` (`id`,`commodityId`,`imageUrl`,`markerName`,`name`,`score`,`comment`,`averageScore`,`universe`,`commentNumber`) SELECT `id`,`commodityId`,`imageUrl`,`markerName`,`name`,`score`,`comment`,`averageScore`,`universe`,`commentNumber` FROM `prideMexReview`");
        db.execSQL("DROP TABLE `prideMexReview`");
        db.execSQL("ALTER TABLE `_new_prideMexReview` RENAME TO `prideMexReview`");
        // The rebuilt table starts with no indexes; the commodityId index existed before and is
        // recreated, while the other two are new.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_prideMexReview_commodityId` ON `prideMexReview` (`commodityId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_prideMexReview_score` ON `prideMexReview` (`score`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_prideMexReview_justReviewed` ON `prideMexReview` (`justReviewed`)");
    }
}
