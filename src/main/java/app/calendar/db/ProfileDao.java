/*
 * Declares an empty Room data access interface with no query methods.
 */
package app.calendar.db;

import androidx.room.Dao;

@Dao
public interface ProfileDao {
}
