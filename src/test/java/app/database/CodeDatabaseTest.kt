/*
 * Builds the Room database through CodeDatabaseMigrations against a plain Application. It checks
 * the schema version, the table count, the 48-to-49 migration and scan-history storage. The
 * migration test first creates a version 49 file, then rewrites it with raw SQLite into a version
 * 48 shape. Reopening the file makes the migration run on real rows. tearDown deletes the file so
 * each test starts from none.
 */
package app.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import org.robolectric.RuntimeEnvironment
import app.data.local.ScanHistoryLocalDataStoreImpl
import app.database.migrations.CodeDatabaseMigrations
import app.db.entity.ScanHistory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A plain Application keeps the app's own startup out of these tests, which use no Koin.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CodeDatabaseTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        context.deleteDatabase(CodeDatabaseMigrations.DATABASE_NAME)
    }

    @Test
    fun freshDatabaseOpensWithEveryTableOfVersion49() {
        val db = CodeDatabaseMigrations.buildDatabase(context)
        val sqlite = db.openHelper.writableDatabase
        assertEquals(49, sqlite.version)
        // Excluding the tables that Android, AUTOINCREMENT and Room add means 52 counts only the
        // schema's own tables.
        sqlite.query("SELECT count(*) FROM sqlite_master WHERE type='table' AND name NOT IN ('android_metadata','sqlite_sequence','room_master_table')").use {
            it.moveToFirst()
            assertEquals(52, it.getInt(0))
        }
        db.close()
    }

    @Test
    fun version48CommodityTableIsRebuiltAndKeepsItsRows() {
        // Opening the writable database forces creation, so the file exists at version 49 before
        // it is rewritten.
        CodeDatabaseMigrations.buildDatabase(context).apply { openHelper.writableDatabase; close() }
        // Turn the file back into version 48: commodity has an extra column and no indexes.
        SQLiteDatabase.openDatabase(context.getDatabasePath(CodeDatabaseMigrations.DATABASE_NAME).path, null, SQLiteDatabase.OPEN_READWRITE).use { old ->
            old.execSQL("DROP TABLE commodity")
            // Row 7 goes into the recreated table so the migration has data to carry across.
            old.execSQL("CREATE TABLE commodity (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, serverId INTEGER NOT NULL DEFAULT 0, kind TEXT NOT NULL, targetId INTEGER NOT NULL, sequence INTEGER NOT NULL, name TEXT NOT NULL, maker TEXT, barcode TEXT NOT NULL, created INTEGER)")
            old.execSQL("INSERT INTO commodity (id, serverId, kind, targetId, sequence, name, maker, barcode, created) VALUES (7, 70, 'quest', 3, 1, 'tea', NULL, '4901', 1)")
            // Setting user_version to 48 makes the next open run the migration to 49.
            old.version = 48
        }

        val db = CodeDatabaseMigrations.buildDatabase(context)
        val sqlite = db.openHelper.writableDatabase
        assertEquals(49, sqlite.version)
        sqlite.query("SELECT id, serverId, name FROM commodity").use {
            it.moveToFirst()
            // The id, serverId and name survive the table rebuild unchanged.
            assertEquals(7L, it.getLong(0))
            assertEquals(70L, it.getLong(1))
            assertEquals("tea", it.getString(2))
        }
        sqlite.query("PRAGMA table_info(commodity)").use {
            val columns = generateSequence { if (it.moveToNext()) it.getString(1) else null }.toList()
            assertFalse(columns.contains("created"))
        }
        db.close()
    }

    @Test
    fun scanHistoryKeepsOneRowPerIdAndShowsTheLatestFirst() = runBlocking {
        val db = CodeDatabaseMigrations.buildDatabase(context)
        val store = ScanHistoryLocalDataStoreImpl(db)
        // Id 1 is saved, then 2, then 1 again. The list holds each id once, with 1 first because
        // it was saved last.
        store.savePlaylist(ScanHistory(1, "tea", "maker", null, 3.5))
        store.savePlaylist(ScanHistory(2, "milk", "maker", null, 4.0))
        store.savePlaylist(ScanHistory(1, "tea", "maker", null, 3.5))

        assertEquals(listOf(1L, 2L), store.observePlaylists().first().map { it.id })
        db.close()
    }
}
