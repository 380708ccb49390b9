/*
 * Upgrades schema 48 to 49 by rebuilding commodity under a new definition and restoring its kind
 * and targetId indexes. It then adds any columns from two column lists that prideMexReview or
 * prideMexPageInfo lack. Each column is probed by reading the column names of an empty SELECT, so
 * a column already present is skipped instead of failing as a duplicate.
 */
package app.database.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import jp.cyrinix.code.data.local.database.CODEDatabase_Impl;

public final class CommodityIndexMigration extends Migration {
    public final AutoMigrationSpec spec;

    public CommodityIndexMigration() {
        super(48, 49);

        this.spec = new CommodityColumnDropSpec();
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_commodity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL DEFAULT 0, `kind` TEXT NOT NULL, `targetId` INTEGER NOT NULL, `sequence` INTEGER NOT NULL, `name` TEXT NOT NULL, `maker` TEXT, `barcode` TEXT NOT NULL)");
        // Rows are copied with their ids before the old table is dropped; its indexes go with it,
        // hence the two CREATE INDEX steps after the rename.
        db.execSQL("INSERT INTO `_new_commodity` (`id`,`serverId`,`kind`,`targetId`,`sequence`,`name`,`maker`,`barcode`) SELECT `id`,`serverId`,`kind`,`targetId`,`sequence`,`name`,`maker`,`barcode` FROM `commodity`");
        db.execSQL("DROP TABLE `commodity`");
        db.execSQL("ALTER TABLE `_new_commodity` RENAME TO `commodity`");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_commodity_kind` ON `commodity` (`kind`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_commodity_targetId` ON `commodity` (`targetId`)");

        // Version 49's prideMexReview also holds prideMexId, which RecordDao reads.
        try (android.database.Cursor c = db.query("SELECT * FROM `prideMexReview` LIMIT 0")) {
            if (c.getColumnIndex("prideMexId") < 0) db.execSQL("ALTER TABLE `prideMexReview` ADD COLUMN `prideMexId` INTEGER");
        }
        // and the columns that RecordDao's other queries name.
        addMissing(db, "prideMexReview", CODEDatabase_Impl.RECORD_DAO_REVIEW_COLUMNS);
        addMissing(db, "prideMexPageInfo", CODEDatabase_Impl.RECORD_DAO_PAGE_INFO_COLUMNS);
        // CommodityColumnDropSpec declares no methods, so this runs AutoMigrationSpec's default
        // hook.
        spec.onPostMigrate(db);
    }

    /**
     * Each entry is a full column definition that starts with a backticked name; e.g. "`score`
     * REAL" gives substring(1, 6) = score, and if the table lacks it, ADD COLUMN `score` REAL
     * runs. A new cursor per entry means a repeated entry sees the column added on its first pass
     * and is skipped.
     */
    private static void addMissing(SupportSQLiteDatabase db, String table, String[] columns) {
        for (String column : columns) {
            try (android.database.Cursor c = db.query("SELECT * FROM `" + table + "` LIMIT 0")) {
                if (c.getColumnIndex(column.substring(1, column.lastIndexOf('`'))) < 0) db.execSQL("ALTER TABLE `" + table + "` ADD COLUMN " + column);
            }
        }
    }
}
