/*
 * buildDatabase opens the file named by DATABASE_NAME and registers the migrations array. When the
 * database is opened, Room upgrades an older on-disk schema one step at a time.
 */
package app.database.migrations

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import jp.cyrinix.code.data.local.database.CODEDatabase

/**
 * Builds the app's Room database with every schema step from version 33 up to 49.
 */
object CodeDatabaseMigrations {
    const val DATABASE_NAME = "code.db"

    /**
     * Room chains these steps by their start and end versions, not by array order. No destructive
     * fallback is set, so a gap in the path makes opening throw.
     */
    val migrations: Array<Migration> = arrayOf(
        AddQuestForClientMigration(),
        ShardColumnsMigration(),
        PrideMexTablesMigration(),
        PrideMexPageInfoMigration(),
        PrideMexLoadedTabMigration(),
        PrideMexReviewMigration(),
        CommodityServerIdMigration(),
        UserAquosTableMigration(),
        CreatedTableDropMigration(),
        SpendingCategoryPriorityMigration(),
        ReviewCommodityLastPurchaseMigration(),
        QuestSuperDayMigration(),
        QuestPrizeMigration(),
        StampTablesDropMigration(),
        ForceSatisfyDropMigration(),
        CommodityIndexMigration(),
    )

    /**
     * Lets Java call buildDatabase without INSTANCE. Each call builds a new database object.
     */
    @JvmStatic
    fun buildDatabase(context: Context): CODEDatabase =
        Room.databaseBuilder(context, CODEDatabase::class.java, DATABASE_NAME)
            .addMigrations(*migrations)
            .build()
}
