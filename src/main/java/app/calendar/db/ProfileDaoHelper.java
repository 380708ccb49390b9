package app.calendar.db;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

/**
 * Implements ProfileDao, which declares nothing, so this class needs no methods.
 */
@SuppressWarnings("unused")
public final class ProfileDaoHelper implements ProfileDao {

  /**
   * Returns the type converters required by this DAO; there are none.
   */
  public static @NonNull List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
  }
}
