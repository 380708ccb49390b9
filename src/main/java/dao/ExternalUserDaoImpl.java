/*
 * Implements the query-less ExternalUserDao, keeping only the database it is given.
 */
package dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

public final class ExternalUserDaoImpl implements ExternalUserDao {
  private final RoomDatabase __db;

  public ExternalUserDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }
}
