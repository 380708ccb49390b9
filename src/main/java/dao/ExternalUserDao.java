/*
 * A Room DAO for external users that declares no queries.
 */
package dao;

import androidx.room.Dao;

@Dao
public interface ExternalUserDao {
}
