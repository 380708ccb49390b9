/*
 * Serializes database work through a singleton: init must store a Context before open can build
 * the BbDbHelper, and execute (reads) or executeTransaction (writes) then run a caller lambda
 * under one shared lock. Each call opens the database, runs the lambda, logs and swallows any
 * exception as a null result, and closes the database afterwards.
 */
package jp.valnerio.manager.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.util2.LogUtil

internal class SQLiteManager private constructor() {
    companion object {
        const val TAG = "SQLiteManager"

        const val DB_NAME = "baeconbank_sdk.db"
        const val DB_VERSION = 10

        private var context: Context? = null

        @Volatile
        private var instance: SQLiteManager? = null
        fun getInstance(): SQLiteManager {
            return instance ?: synchronized(this) {
                // Only warns; the instance is still created, and a missing context surfaces later
                // when open hits the non-null assertion.
                if (context == null) {
                    LogUtil.logWarn(TAG, "context is null. call init() before getInstance()")
                }
                instance ?: SQLiteManager().also { instance = it }
            }
        }

        fun init(c: Context) {
            this.context = c
        }
    }

    @JvmField
    val lock = Any()

    fun open(): BbDbHelper {
        return BbDbHelper.getInstance(context!!)
    }

    /**
     * If open fails, including on a null context, the exception is caught here and null is
     * returned.
     */
    fun <T> execute(func: (SQLiteDatabase) -> T?): T? {
        return synchronized(lock) {
            var db: SQLiteDatabase? = null
            var result: T? = null
            try {
                db = open().readableDatabase
                result = func(db!!)
            } catch (e: Exception) {
                LogUtil.logWarn(TAG, "execute exception: $e")
            }
            db?.close()
            return@synchronized result
        }
    }

    fun <T> executeTransaction(func: (SQLiteDatabase) -> T?): T? {
        return synchronized(lock) {
            var db: SQLiteDatabase? = null
            var result: T? = null
            try {
                db = open().writableDatabase
                db?.beginTransaction()
                // When func throws, setTransactionSuccessful is skipped, so endTransaction in
                // finally rolls the changes back.
                result = func(db!!)
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                LogUtil.logWarn(TAG, "executeTransaction exception: $e")
            } finally {
                try {
                    db?.endTransaction()
                } catch (e: Exception) {
                    LogUtil.logWarn(TAG, "endTransaction exception: $e")
                }
            }
            db?.close()
            return@synchronized result
        }
    }
}
