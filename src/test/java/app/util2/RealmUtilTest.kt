/*
 * Checks RealmUtil.migrateRealmData together with the realmDataMigrated settings flag. An empty
 * key returns false and leaves the flag unset. With a key and no old database file, the call
 * returns true and sets the flag. Once a library.bb_db file of arbitrary bytes exists, it returns
 * false and leaves the file in place.
 */
package app.util2

import dao.BbSettingsDao
import jp.valnerio.manager.database.SQLiteManager
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RealmUtilTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun migrationIsDoneWithoutAFileAndRefusedForAnUnknownKey() {
        val app = RuntimeEnvironment.getApplication()
        // SQLiteManager is initialised first so that BbSettingsDao.getInstance() can read the
        // flag.
        SQLiteManager.init(app)
        assertFalse(RealmUtil.migrateRealmData(app, ""))
        assertFalse(BbSettingsDao.getInstance().getBbSettings().realmDataMigrated)

        assertTrue(RealmUtil.migrateRealmData(app, "sdk-key"))
        assertTrue(BbSettingsDao.getInstance().getBbSettings().realmDataMigrated)

        // An old database that does not hold the key stays where it is.
        val old = File(app.filesDir, "library.bb_db")
        // The 64 bytes 0 through 63, written into the app's files directory under the name the
        // test expects the migration to look for.
        old.writeBytes(ByteArray(64) { it.toByte() })
        // The flag set by the previous call does not make this call return true.
        assertFalse(RealmUtil.migrateRealmData(app, "sdk-key"))
        assertTrue(old.exists())
    }
}
