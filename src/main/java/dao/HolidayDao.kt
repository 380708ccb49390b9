/*
 * Keeps the set of holiday dates in the Holiday table: isHoliday checks whether a date string is
 * stored, and replaceHolidays swaps out the whole set. Both hold the SQLiteManager lock while
 * opening, using and closing the database, and both log and swallow failures.
 */
package dao

import app.local.Holiday
import app.location.store.HolidayMapper
import app.util2.LogUtil
import android.database.sqlite.SQLiteDatabase
import jp.valnerio.manager.database.SQLiteManager

class HolidayDao {

    private val manager: SQLiteManager = SQLiteManager.getInstance()

    /**
     * Compares the string exactly, so the caller must pass the same date format the stored rows
     * use; returns false on no match or on any error.
     */
    fun isHoliday(date: String): Boolean {
        synchronized(manager.lock) {
            var db: SQLiteDatabase? = null
            var result = false
            try {
                db = manager.open().readableDatabase
                val cursor = db!!.rawQuery(
                    "SELECT * FROM Holiday WHERE date = ?",
                    arrayOf(date)
                )
                if (cursor.count > 0) {
                    result = true
                }
                cursor.close()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "execute exception: $e")
            }
            db?.close()
            return result
        }
    }

    companion object {
        @Volatile
        private var instance: HolidayDao? = null

        /**
         * Same double-checked lazy singleton as in CachedBeaconDao.
         */
        fun getInstance(): HolidayDao {
            val oldInstance = instance
            if (oldInstance != null) return oldInstance

            synchronized(this) {
                val newInstance = instance
                if (newInstance == null) {
                    val createdObj = HolidayDao()
                    instance = createdObj
                    return createdObj
                } else {
                    return newInstance
                }
            }
        }
    }

    /**
     * Deletes all rows and inserts each date in a single transaction; if any insert throws, the
     * whole transaction rolls back and the previous holidays remain. A null or empty list leaves
     * the table empty.
     */
    fun replaceHolidays(dates: List<String>?) {
        synchronized(manager.lock) {
            var sqLiteDatabase = null as SQLiteDatabase?
            try {
                sqLiteDatabase = manager.open().getWritableDatabase()
                sqLiteDatabase?.beginTransaction()
                sqLiteDatabase!!.execSQL("DELETE FROM Holiday")
                if (dates != null) {
                    for (date in dates) {
                        val holiday = Holiday(date)
                        sqLiteDatabase.insertOrThrow("Holiday", null, HolidayMapper.toContentValues(holiday))
                    }
                }
                sqLiteDatabase.setTransactionSuccessful()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: $e")
            } finally {
                try {
                    // Rolls back unless setTransactionSuccessful was reached.
                    sqLiteDatabase?.endTransaction()
                } catch (e: Exception) {
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: $e")
                }
            }
            sqLiteDatabase?.close()
        }
    }
}
