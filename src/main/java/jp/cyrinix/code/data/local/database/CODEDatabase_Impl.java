/*
 * Sets up the app's local SQLite database through Room at schema version 49 and hands out the DAOs
 * that read and write it. createOpenHelper gives Room a delegate with four jobs: createAllTables
 * builds every table, index and the identity row; onValidateSchema compares each live table with
 * an expected set of columns, keys and indices; onOpen turns on foreign keys and installs the
 * views and triggers; dropAllTables empties the schema for a destructive migration. Each DAO
 * getter builds its implementation once, under a lock on this object, and caches it in a volatile
 * field. createInvalidationTracker names the observed tables and maps each view to the table
 * behind it. clearAllTables empties every table in one transaction, then checkpoints and vacuums
 * the file.
 */
package jp.cyrinix.code.data.local.database;

import app.calendar.db.AnnouncementDaoImpl;
import app.calendar.db.CalendarDaoImpl;
import app.calendar.db.CampaignDao;
import app.calendar.db.CampaignDaoImpl;
import app.calendar.db.CartDao;
import app.calendar.db.CommodityDao;
import app.calendar.db.CommodityDao_Impl;
import app.calendar.db.CommoditySearchHistoryDaoImpl;
import app.calendar.db.CommoditySelectionDaoImpl;
import app.calendar.db.EmploymentTypeDao;
import app.calendar.db.EmploymentTypeDaoImpl;
import app.calendar.db.EntryDao;
import dao.ExternalUserDao;
import dao.ExternalUserDaoImpl;
import app.calendar.db.FlagDao;
import app.calendar.db.FlaggedItemDao;
import app.calendar.db.ItemDao;
import app.calendar.db.ItemDetailScoreDao;
import app.calendar.db.ItemDetailScoreDaoImpl;
import app.calendar.db.JobKindMasterDao;
import app.calendar.db.JobKindMasterDaoImpl;
import app.calendar.db.MaintenanceDao;
import app.calendar.db.MarriageStatusDao;
import app.calendar.db.MarriageStatusDaoImpl;
import app.calendar.db.MasterListDao;
import app.calendar.db.MessageDao;
import app.calendar.db.MessageDaoImpl;
import app.calendar.db.NoteDao;
import dao.NoteDaoImpl;
import app.calendar.db.PrideMexDaoImpl;
import app.calendar.db.PopupDaoImpl;
import app.calendar.db.PreferenceDao;
import app.calendar.db.PreferenceDaoImpl;
import app.calendar.db.ProfileDao;
import app.calendar.db.ProfileDaoHelper;
import app.calendar.db.ProfileDaoImpl;
import app.calendar.db.PurchaseDao;
import app.calendar.db.PurchaseDaoImpl;
import app.calendar.db.PurchaseForceSatisfyDaoImpl;
import app.calendar.db.PurchaseItemDaoImpl;
import app.calendar.db.QuestDao_Impl;
import app.calendar.db.GartaNiaDaoImpl;
import app.calendar.db.ReceiptDaoImpl;
import app.calendar.db.ReceiptImageDao;
import app.calendar.db.ReceiptImageDaoImpl;
import app.calendar.db.RecordDao;
import app.calendar.db.LocalProfileDao;
import app.calendar.db.QuestDao;
import app.calendar.db.ShopChannelDao;
import app.calendar.db.LocalSpendingCategoryDao;
import app.calendar.db.ReviewCacheDao;
import app.calendar.db.ReviewDao;
import app.calendar.db.ReviewDaoImpl;
import app.calendar.db.RewardDao_Impl;
import app.calendar.db.SavedItemDao;
import app.calendar.db.ScanCommodityDaoImpl;
import app.calendar.db.ScanHistoryDaoImpl;
import app.calendar.db.SettingDao;
import app.calendar.db.RewardDao;
import app.calendar.db.SexMasterDao;
import app.calendar.db.SexMasterDaoImpl;
import app.calendar.db.ShardDao;
import app.calendar.db.ShardDaoImpl;
import app.calendar.db.ShopChannelDaoImpl;
import app.calendar.db.ShopDao;
import app.calendar.db.SizeOfChildrenMasterDao;
import app.calendar.db.SizeOfChildrenMasterDaoImpl;
import app.calendar.db.SizeOfFamilyDaoImpl;
import app.calendar.db.SpendingCategoryDao;
import app.calendar.db.LocalSpendingCategoryDao_Impl;
import app.calendar.db.SpendingCategoryDaoImpl;
import app.calendar.db.UserReviewDao;
import app.calendar.db.UserAquoDaoImpl;
import app.calendar.db.UserAquoDao;
import app.database.migrations.AddQuestForClientMigration;
import app.database.migrations.CommodityIndexMigration;
import app.database.migrations.CommodityServerIdMigration;
import app.database.migrations.CreatedTableDropMigration;
import app.database.migrations.ForceSatisfyDropMigration;
import app.database.migrations.PrideMexLoadedTabMigration;
import app.database.migrations.PrideMexPageInfoMigration;
import app.database.migrations.PrideMexReviewMigration;
import app.database.migrations.PrideMexTablesMigration;
import app.database.migrations.QuestPrizeMigration;
import app.database.migrations.QuestSuperDayMigration;
import app.database.migrations.ReviewCommodityLastPurchaseMigration;
import app.database.migrations.ShardColumnsMigration;
import app.database.migrations.SpendingCategoryPriorityMigration;
import app.database.migrations.StampTablesDropMigration;
import app.database.migrations.UserAquosTableMigration;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One instance owns one cached object per DAO type and the open helper built in createOpenHelper.
 * Every DAO it builds is handed this instance, so the DAOs share its connection, its transactions
 * and its invalidation tracker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CODEDatabase_Impl extends CODEDatabase {
  /** Nullable columns that RecordDao's queries name beside the entities' own. */
  public static final String[] RECORD_DAO_REVIEW_COLUMNS = {"`amount` REAL", "`paymentMethod` TEXT", "`shopName` TEXT", "`expenseId` INTEGER", "`purchasedAt` INTEGER", "`shopChannelId` TEXT"};

  // Each entry is a backticked column name, one space and a one-word type. createAllTables appends
  // each entry to prideMexPageInfo with ALTER TABLE, and onValidateSchema parses the same strings
  // through putColumn. Editing this array therefore changes the built table and the expected table
  // together.
  public static final String[] RECORD_DAO_PAGE_INFO_COLUMNS = {"`prideMexId` INTEGER", "`commentNumber` INTEGER", "`review` INTEGER"};

  // Adds to an expected-column map the column that one spec string describes, so onValidateSchema
  // expects exactly what createAllTables added with ALTER TABLE. For "`commentNumber` INTEGER" the
  // last backtick is at index 14, which gives the name commentNumber from indices 1 to 13.
  private static void putColumn(HashMap<String, TableInfo.Column> columns, String column) {
    final String name = column.substring(1, column.lastIndexOf('`'));
    // The type is the text after the last space, index 15 in the example, so INTEGER. The column
    // is expected nullable, outside the primary key (position 0) and with no default, as ADD
    // COLUMN with a bare type produces. A spec such as "`x` REAL NOT NULL" does not fit this rule:
    // the text after its last space is NULL, so the expected type would be wrong.
    columns.put(name, new TableInfo.Column(name, column.substring(column.lastIndexOf(' ') + 1), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
  }

  // Filled by cartDao() with a ScanCommodityDaoImpl. Null until that first call.
  public volatile CartDao _cartDao;

  // Filled by localSpendingCategoryDao() with a LocalSpendingCategoryDao_Impl. This is a different
  // field from _spendingCategoryDao2, which backs spendingCategoryDao().
  public volatile LocalSpendingCategoryDao _spendingCategoryDao;

  // Filled by spendingCategoryDao() with a SpendingCategoryDaoImpl. Its name and type do not match
  // those of _spendingCategoryDao.
  public volatile SpendingCategoryDao _spendingCategoryDao2;

  // Filled by receiptImageDao() with a CalendarDaoImpl. flaggedItemDao() fills _receiptImageDao2
  // instead, with a ReceiptImageDaoImpl.
  public volatile ReceiptImageDao _receiptImageDao;

  public volatile FlagDao _flagDao;

  public volatile LocalProfileDao _profileDao2;

  public volatile SettingDao _popupDao;

  // Filled by preferenceDao() with a PreferenceDaoImpl.
  public volatile PreferenceDao _preferenceDao;

  // Filled by reviewDao() with a ReviewDaoImpl. The ReviewCacheDao lives in _reviewCacheDao, not
  // here.
  public volatile ReviewDao _reviewDao;

  public volatile QuestDao _questDao;

  // Filled by commodityDao() with a CommodityDao_Impl.
  public volatile CommodityDao _commodityDao;

  // Filled by noteDao() with a NoteDaoImpl. That class is imported from the dao package, not from
  // app.calendar.db where the interface lives.
  public volatile NoteDao _noteDao;

  // Filled by reviewCacheDao() with a CommoditySearchHistoryDaoImpl.
  public volatile ReviewCacheDao _reviewCacheDao;

  // Filled by itemDao() with a PurchaseItemDaoImpl.
  public volatile ItemDao _itemDao;

  // Filled by entryDao() with an AnnouncementDaoImpl. No getter is named after this field.
  public volatile EntryDao _announcementDao;

  // Filled by messageDao() with a MessageDaoImpl.
  public volatile MessageDao _messageDao;

  // Filled by campaignDao() with a CampaignDaoImpl.
  public volatile CampaignDao _campaignDao;

  // Filled by savedItemDao() with a CommoditySelectionDaoImpl. The field is typed SavedItemDao.
  public volatile SavedItemDao _commoditySelectionDao;

  public volatile RewardDao _rewardDao;

  public volatile ItemDetailScoreDao _itemDetailScoreDao;

  // Filled by shopChannelDao() with a ShopChannelDaoImpl.
  public volatile ShopChannelDao _shopChannelDao;

  public volatile RecordDao _prideMexDao;

  // Filled by shopDao() with a PurchaseForceSatisfyDaoImpl. The field is typed ShopDao.
  public volatile ShopDao _purchaseForceSatisfyDao;

  // Filled by shardDao() with a ShardDaoImpl.
  public volatile ShardDao _shardDao;

  // Filled by employmentTypeDao() with an EmploymentTypeDaoImpl.
  public volatile EmploymentTypeDao _employmentTypeDao;

  // Filled by flaggedItemDao() with a ReceiptImageDaoImpl. The field is typed FlaggedItemDao.
  public volatile FlaggedItemDao _receiptImageDao2;

  // Filled by jobKindMasterDao() with a JobKindMasterDaoImpl.
  public volatile JobKindMasterDao _jobKindMasterDao;

  // Filled by marriageStatusDao() with a MarriageStatusDaoImpl.
  public volatile MarriageStatusDao _marriageStatusDao;

  // Filled by sexMasterDao() with a SexMasterDaoImpl.
  public volatile SexMasterDao _sexMasterDao;

  // Filled by sizeOfChildrenMasterDao() with a SizeOfChildrenMasterDaoImpl.
  public volatile SizeOfChildrenMasterDao _sizeOfChildrenMasterDao;

  // Filled by masterListDao() with a SizeOfFamilyDaoImpl. The field is typed MasterListDao.
  public volatile MasterListDao _masterListDao;

  // Filled by userReviewDao() with a ScanHistoryDaoImpl. userReviewDao2() returns this same
  // object.
  public volatile UserReviewDao _userReviewDao;

  // Filled by purchaseDao() with a PurchaseDaoImpl.
  public volatile PurchaseDao _purchaseDao;

  // Filled by externalUserDao() with an ExternalUserDaoImpl. Both the interface and the
  // implementation come from the dao package.
  public volatile ExternalUserDao _externalUserDao;

  // Filled by maintenanceDao() with a ReceiptDaoImpl. The field is typed MaintenanceDao.
  public volatile MaintenanceDao _receiptDao2;

  // Filled by userAquoDao() with a UserAquoDaoImpl.
  public volatile UserAquoDao _userAquoDao;

  // Uses double-checked lazy creation. Once the DAO is built, the read outside the lock returns
  // it. On null, the thread locks this database, checks again and builds AnnouncementDaoImpl only
  // if no other thread did. If two threads race on the first call, both see null; the first
  // builds, and the second finds the field set inside the lock, so both get one object. The field
  // must stay volatile for the unlocked read to see a fully built DAO. The other getters repeat
  // this pattern, except userReviewDao2.
  @Override
  public EntryDao entryDao() {
    if (_announcementDao != null) {
      return _announcementDao;
    } else {
      synchronized(this) {
        // The second check is needed because another thread may have stored the DAO between the
        // unlocked read and taking the lock. Without it, two instances could be built and the
        // first one handed out would be replaced.
        if(_announcementDao == null) {
          _announcementDao = new AnnouncementDaoImpl(this);
        }
        return _announcementDao;
      }
    }
  }

  @Override
  public ExternalUserDao externalUserDao() {
    if (_externalUserDao != null) {
      return _externalUserDao;
    } else {
      synchronized(this) {
        if(_externalUserDao == null) {
          _externalUserDao = new ExternalUserDaoImpl(this);
        }
        return _externalUserDao;
      }
    }
  }

  // The only getter that builds a CalendarDaoImpl. The interface it returns is named
  // ReceiptImageDao.
  @Override
  public ReceiptImageDao receiptImageDao() {
    if (_receiptImageDao != null) {
      return _receiptImageDao;
    } else {
      synchronized(this) {
        if(_receiptImageDao == null) {
          _receiptImageDao = new CalendarDaoImpl(this);
        }
        return _receiptImageDao;
      }
    }
  }

  @Override
  public CampaignDao campaignDao() {
    if (_campaignDao != null) {
      return _campaignDao;
    } else {
      synchronized(this) {
        if(_campaignDao == null) {
          _campaignDao = new CampaignDaoImpl(this);
        }
        return _campaignDao;
      }
    }
  }

  @Override
  public CommodityDao commodityDao() {
    if (_commodityDao != null) {
      return _commodityDao;
    } else {
      synchronized(this) {
        if(_commodityDao == null) {
          _commodityDao = new CommodityDao_Impl(this);
        }
        return _commodityDao;
      }
    }
  }

  @Override
  public ReviewDao reviewDao() {
    if (_reviewDao != null) {
      return _reviewDao;
    } else {
      synchronized(this) {
        if(_reviewDao == null) {
          _reviewDao = new ReviewDaoImpl(this);
        }
        return _reviewDao;
      }
    }
  }

  @Override
  public ReviewCacheDao reviewCacheDao() {
    if (_reviewCacheDao != null) {
      return _reviewCacheDao;
    } else {
      synchronized(this) {
        if(_reviewCacheDao == null) {
          _reviewCacheDao = new CommoditySearchHistoryDaoImpl(this);
        }
        return _reviewCacheDao;
      }
    }
  }

  @Override
  public SavedItemDao savedItemDao() {
    if (_commoditySelectionDao != null) {
      return _commoditySelectionDao;
    } else {
      synchronized(this) {
        if(_commoditySelectionDao == null) {
          _commoditySelectionDao = new CommoditySelectionDaoImpl(this);
        }
        return _commoditySelectionDao;
      }
    }
  }

  @Override
  public EmploymentTypeDao employmentTypeDao() {
    if (_employmentTypeDao != null) {
      return _employmentTypeDao;
    } else {
      synchronized(this) {
        if(_employmentTypeDao == null) {
          _employmentTypeDao = new EmploymentTypeDaoImpl(this);
        }
        return _employmentTypeDao;
      }
    }
  }

  // itemDetailScoreDao is backed by _itemDetailScoreDao.
  @Override
  public ItemDetailScoreDao itemDetailScoreDao() {
    if (_itemDetailScoreDao != null) {
      return _itemDetailScoreDao;
    } else {
      synchronized(this) {
        if(_itemDetailScoreDao == null) {
          _itemDetailScoreDao = new ItemDetailScoreDaoImpl(this);
        }
        return _itemDetailScoreDao;
      }
    }
  }

  @Override
  public JobKindMasterDao jobKindMasterDao() {
    if (_jobKindMasterDao != null) {
      return _jobKindMasterDao;
    } else {
      synchronized(this) {
        if(_jobKindMasterDao == null) {
          _jobKindMasterDao = new JobKindMasterDaoImpl(this);
        }
        return _jobKindMasterDao;
      }
    }
  }

  @Override
  public MarriageStatusDao marriageStatusDao() {
    if (_marriageStatusDao != null) {
      return _marriageStatusDao;
    } else {
      synchronized(this) {
        if(_marriageStatusDao == null) {
          _marriageStatusDao = new MarriageStatusDaoImpl(this);
        }
        return _marriageStatusDao;
      }
    }
  }

  @Override
  public NoteDao noteDao() {
    if (_noteDao != null) {
      return _noteDao;
    } else {
      synchronized(this) {
        if(_noteDao == null) {
          _noteDao = new NoteDaoImpl(this);
        }
        return _noteDao;
      }
    }
  }

  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDaoImpl(this);
        }
        return _messageDao;
      }
    }
  }

  // recordDao is backed by _prideMexDao and builds a PrideMexDaoImpl.
  @Override
  public RecordDao recordDao() {
    if (_prideMexDao != null) {
      return _prideMexDao;
    } else {
      synchronized(this) {
        if(_prideMexDao == null) {
          _prideMexDao = new PrideMexDaoImpl(this);
        }
        return _prideMexDao;
      }
    }
  }

  // settingDao is backed by _popupDao and builds a PopupDaoImpl. rewardDao uses _rewardDao.
  @Override
  public SettingDao settingDao() {
    if (_popupDao != null) {
      return _popupDao;
    } else {
      synchronized(this) {
        if(_popupDao == null) {
          _popupDao = new PopupDaoImpl(this);
        }
        return _popupDao;
      }
    }
  }

  @Override
  public PreferenceDao preferenceDao() {
    if (_preferenceDao != null) {
      return _preferenceDao;
    } else {
      synchronized(this) {
        if(_preferenceDao == null) {
          _preferenceDao = new PreferenceDaoImpl(this);
        }
        return _preferenceDao;
      }
    }
  }

  // localProfileDao is backed by _profileDao2 and builds a ProfileDaoImpl.
  @Override
  public LocalProfileDao localProfileDao() {
    if (_profileDao2 != null) {
      return _profileDao2;
    } else {
      synchronized(this) {
        if(_profileDao2 == null) {
          _profileDao2 = new ProfileDaoImpl(this);
        }
        return _profileDao2;
      }
    }
  }

  @Override
  public PurchaseDao purchaseDao() {
    if (_purchaseDao != null) {
      return _purchaseDao;
    } else {
      synchronized(this) {
        if(_purchaseDao == null) {
          _purchaseDao = new PurchaseDaoImpl(this);
        }
        return _purchaseDao;
      }
    }
  }

  @Override
  public ShopDao shopDao() {
    if (_purchaseForceSatisfyDao != null) {
      return _purchaseForceSatisfyDao;
    } else {
      synchronized(this) {
        if(_purchaseForceSatisfyDao == null) {
          _purchaseForceSatisfyDao = new PurchaseForceSatisfyDaoImpl(this);
        }
        return _purchaseForceSatisfyDao;
      }
    }
  }

  // Returns the purchaseItem-side implementation, PurchaseItemDaoImpl, typed as ItemDao.
  @Override
  public ItemDao itemDao() {
    if (_itemDao != null) {
      return _itemDao;
    } else {
      synchronized(this) {
        if(_itemDao == null) {
          _itemDao = new PurchaseItemDaoImpl(this);
        }
        return _itemDao;
      }
    }
  }

  // questDao is backed by _questDao and builds a QuestDao_Impl.
  @Override
  public QuestDao questDao() {
    if (_questDao != null) {
      return _questDao;
    } else {
      synchronized(this) {
        if(_questDao == null) {
          _questDao = new QuestDao_Impl(this);
        }
        return _questDao;
      }
    }
  }

  // flagDao builds a GartaNiaDaoImpl into _flagDao.
  @Override
  public FlagDao flagDao() {
    if (_flagDao != null) {
      return _flagDao;
    } else {
      synchronized(this) {
        if(_flagDao == null) {
          _flagDao = new GartaNiaDaoImpl(this);
        }
        return _flagDao;
      }
    }
  }

  // Shares no object with receiptImageDao(). The two getters cache different classes in different
  // fields.
  @Override
  public FlaggedItemDao flaggedItemDao() {
    if (_receiptImageDao2 != null) {
      return _receiptImageDao2;
    } else {
      synchronized(this) {
        if(_receiptImageDao2 == null) {
          _receiptImageDao2 = new ReceiptImageDaoImpl(this);
        }
        return _receiptImageDao2;
      }
    }
  }

  @Override
  public MaintenanceDao maintenanceDao() {
    if (_receiptDao2 != null) {
      return _receiptDao2;
    } else {
      synchronized(this) {
        if(_receiptDao2 == null) {
          _receiptDao2 = new ReceiptDaoImpl(this);
        }
        return _receiptDao2;
      }
    }
  }

  // rewardDao is backed by _rewardDao and builds a RewardDao_Impl.
  @Override
  public RewardDao rewardDao() {
    if (_rewardDao != null) {
      return _rewardDao;
    } else {
      synchronized(this) {
        if(_rewardDao == null) {
          _rewardDao = new RewardDao_Impl(this);
        }
        return _rewardDao;
      }
    }
  }

  @Override
  public CartDao cartDao() {
    if (_cartDao != null) {
      return _cartDao;
    } else {
      synchronized(this) {
        if(_cartDao == null) {
          _cartDao = new ScanCommodityDaoImpl(this);
        }
        return _cartDao;
      }
    }
  }

  // Room calls this while setting the database up. The returned tracker watches the listed tables
  // and tells observers and live queries when a write touches one of them.
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // The shadow-table map is for FTS tables and the view map for database views: no FTS table,
    // and the views onOpen creates, each under its lower-case name with the table it reads.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(3);
    // spendingCategoryHistory is not mapped to this view, so a write to it does not mark
    // spending_category as changed.
    _viewTables.put("spending_category", new HashSet<String>(Collections.singletonList("spendingCategory")));
    // Only prideMex is mapped, so a write that touches only prideMexItem or prideMexReceiptImage
    // does not mark solvolin as changed.
    _viewTables.put("solvolin", new HashSet<String>(Collections.singletonList("prideMex")));
    // Only prideMexReview is mapped, so a write that touches only prideMexReviewImage leaves
    // pastpurchased unmarked.
    _viewTables.put("pastpurchased", new HashSet<String>(Collections.singletonList("prideMexReview")));
    // Lists the observed tables in the order createAllTables creates them. A table missing from
    // this list never marks queries on it as stale, and an observer that names it is rejected. Any
    // table added to createAllTables must be added here as well.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "receiptInfo","receiptInfoDetail","receiptInfoSummary","purchaseCategory","shopChannel","scanHistory","commodity","questTask","quest","campaign","preference","announcement","message","profile","commoditySelection","gartaNia","reward","questLabel","sybeTra","sexMaster","employmentTypeMaster","jobKindMaster","marriageStatusMaster","sizeOfChildrenMaster","sizeOfFamilyMaster","spendingCategory","receiptImage","scanCommodityPossibleName","scanCommodity","purchaseForceSatisfyCondition","purchaseForceSatisfy","purchaseItem","purchase","popup","itemDetailScore","spendingCategoryHistory","calendarExpense","calendarIncome","calendarMonth","commoditySearchHistory","receiptInfoPayment","receiptInfoPoint","userReview","reviewCommodity","shard","prideMex","prideMexItem","prideMexReceiptImage","prideMexReview","prideMexReviewImage","prideMexPageInfo","userAquos");
  }

  @Override
  public UserReviewDao userReviewDao() {
    if (_userReviewDao != null) {
      return _userReviewDao;
    } else {
      synchronized(this) {
        if(_userReviewDao == null) {
          _userReviewDao = new ScanHistoryDaoImpl(this);
        }
        return _userReviewDao;
      }
    }
  }

  @Override
  public SexMasterDao sexMasterDao() {
    if (_sexMasterDao != null) {
      return _sexMasterDao;
    } else {
      synchronized(this) {
        if(_sexMasterDao == null) {
          _sexMasterDao = new SexMasterDaoImpl(this);
        }
        return _sexMasterDao;
      }
    }
  }

  // Room calls this once when the database object is built. The RoomOpenHelper callback it wraps
  // decides on each open whether to create, migrate or only open the file, and calls the delegate
  // methods below to match.
  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // 49 is the schema version. A file found at a lower version goes through the configured
    // migrations, and onValidateSchema then checks the result. Of the two strings after the
    // delegate, the first is the identity hash and must equal the value createAllTables writes
    // into room_master_table. The second is a further hash that Room also accepts when it reads
    // that row.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(49) {
      // Room runs this on a file that has no schema yet, and after a destructive migration has
      // dropped the tables. Every statement uses IF NOT EXISTS except the ALTER TABLE ones, which
      // expect prideMexReview and prideMexPageInfo to have just been created.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Parent of receiptInfoDetail, receiptInfoPayment and receiptInfoPoint, all linked with ON
        // DELETE CASCADE. Deleting a receiptInfo row therefore removes its details, payments and
        // points. purchasedAt is its only nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `receiptInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `purchasedAt` INTEGER, `phoneNumber` TEXT NOT NULL, `price` INTEGER NOT NULL, `adjustPrice` INTEGER NOT NULL)");
        // Cascading child of receiptInfo and itself a parent of itemDetailScore through detailId.
        // Deleting receiptInfo row 3 removes the details with receiptInfoId 3, and then the
        // itemDetailScore rows whose detailId points at those details.
        db.execSQL("CREATE TABLE IF NOT EXISTS `receiptInfoDetail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `receiptInfoId` INTEGER NOT NULL, `receiptName` TEXT NOT NULL, `janCode` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `price` INTEGER NOT NULL, `unitPrice` INTEGER NOT NULL, `priceMatch` INTEGER NOT NULL, FOREIGN KEY(`receiptInfoId`) REFERENCES `receiptInfo`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // SQLite does not index a foreign-key column on its own. Without this index, each delete
        // of a receiptInfo row scans the whole receiptInfoDetail table to find the children to
        // cascade.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_receiptInfoDetail_receiptInfoId` ON `receiptInfoDetail` (`receiptInfoId`)");
        // Has no key to receiptInfo and keeps its own ids. tel, date and total may be null, while
        // time, although it sits beside them, is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `receiptInfoSummary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `receiptIndex` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `success` INTEGER NOT NULL, `unsupported` INTEGER NOT NULL, `tel` TEXT, `date` INTEGER, `time` INTEGER NOT NULL, `total` INTEGER)");
        // No index, not even on serverId, so a lookup by serverId scans the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `purchaseCategory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `name` TEXT NOT NULL, `iconCode` INTEGER NOT NULL, `colorCode` INTEGER NOT NULL, `typeName` TEXT NOT NULL, `originName` TEXT NOT NULL, `created` INTEGER NOT NULL)");
        // sequence and created are NOT NULL with no default, so every insert must supply them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shopChannel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `name` TEXT NOT NULL, `old` INTEGER NOT NULL, `i18n` TEXT NOT NULL, `sequence` INTEGER NOT NULL, `created` INTEGER NOT NULL)");
        // Not UNIQUE: two shopChannel rows may share a serverId, and the index only speeds lookups
        // by it.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_shopChannel_serverId` ON `shopChannel` (`serverId`)");
        // The primary key is declared in a table clause with no AUTOINCREMENT. SQLite may then
        // reuse the id of a deleted highest row, while AUTOINCREMENT tables never reuse an id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `scanHistory` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `maker` TEXT NOT NULL, `thumbnailUrl` TEXT, `averageScore` REAL NOT NULL, `sequence` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // serverId has DEFAULT 0, so an insert that leaves it out still satisfies NOT NULL and
        // stores 0. onValidateSchema expects the same default.
        db.execSQL("CREATE TABLE IF NOT EXISTS `commodity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL DEFAULT 0, `kind` TEXT NOT NULL, `targetId` INTEGER NOT NULL, `sequence` INTEGER NOT NULL, `name` TEXT NOT NULL, `maker` TEXT, `barcode` TEXT NOT NULL)");
        // kind and targetId are indexed separately. A query filtering on both can use only one of
        // the two indices.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_commodity_kind` ON `commodity` (`kind`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_commodity_targetId` ON `commodity` (`targetId`)");
        // questId carries no foreign key to quest. Deleting a quest leaves its tasks in place
        // unless the DAO removes them too.
        db.execSQL("CREATE TABLE IF NOT EXISTS `questTask` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `questId` INTEGER NOT NULL, `sequence` INTEGER NOT NULL, `title` TEXT NOT NULL, `done` INTEGER NOT NULL, `type` TEXT NOT NULL, `originId` INTEGER NOT NULL, `taskId` INTEGER NOT NULL, `extLink` TEXT NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_questTask_questId` ON `questTask` (`questId`)");
        // prizeType, prizeTitle and forClient carry defaults, so inserts that omit them still
        // satisfy NOT NULL. Every other NOT NULL column must be supplied on each insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `quest` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `sequence` INTEGER NOT NULL, `forYou` INTEGER NOT NULL, `userEffectOnCreation` INTEGER NOT NULL, `client` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `prizeType` TEXT NOT NULL DEFAULT '', `prizeTitle` TEXT NOT NULL DEFAULT '', `tamaruPoint` INTEGER NOT NULL, `openAt` INTEGER NOT NULL, `expireAt` INTEGER NOT NULL, `finished` INTEGER NOT NULL, `read` INTEGER NOT NULL, `watched` INTEGER NOT NULL, `condition` TEXT NOT NULL, `description` TEXT NOT NULL, `cleared` INTEGER NOT NULL, `playerId` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `recently` INTEGER NOT NULL, `welcomed` INTEGER NOT NULL, `taskBeforeEnquete` TEXT NOT NULL, `scanWarningText` TEXT NOT NULL, `restCount` INTEGER NOT NULL, `acceptCount` INTEGER NOT NULL, `shareable` INTEGER NOT NULL, `forClient` INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_quest_serverId` ON `quest` (`serverId`)");
        // readAt and prizePoint are the only nullable columns. All the URL and text fields are NOT
        // NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `campaign` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `title` TEXT NOT NULL, `anyItem` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `codeCoin` INTEGER NOT NULL, `giftTitle` TEXT NOT NULL, `maxNumber` INTEGER NOT NULL, `entryLimitNumber` INTEGER NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `readEnableAt` INTEGER NOT NULL, `entryCount` INTEGER NOT NULL, `readable` INTEGER NOT NULL, `readAt` INTEGER, `watchedResult` INTEGER NOT NULL, `wonCount` INTEGER NOT NULL, `description` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `eggContentsUrl` TEXT NOT NULL, `eggWholeUrl` TEXT NOT NULL, `prizeType` TEXT NOT NULL, `prizePoint` INTEGER, `sequence` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `recently` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_campaign_serverId` ON `campaign` (`serverId`)");
        // Any of the four typed value columns may be null, so one row can hold its value in
        // whichever column suits it. kind has no UNIQUE constraint, so several rows may share a
        // kind.
        db.execSQL("CREATE TABLE IF NOT EXISTS `preference` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `kind` TEXT NOT NULL, `booleanValue` INTEGER, `intValue` INTEGER, `longValue` INTEGER, `stringValue` TEXT)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_preference_kind` ON `preference` (`kind`)");
        // Same shape as message below. serverId is indexed but not unique.
        db.execSQL("CREATE TABLE IF NOT EXISTS `announcement` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `publishedAt` INTEGER NOT NULL, `read` INTEGER NOT NULL, `sequence` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_announcement_serverId` ON `announcement` (`serverId`)");
        // Same columns as announcement, in a separate table with its own ids and index.
        db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `publishedAt` INTEGER NOT NULL, `read` INTEGER NOT NULL, `sequence` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_serverId` ON `message` (`serverId`)");
        // id is the key without AUTOINCREMENT, as in scanHistory. Many profile fields are
        // nullable, while email, address2, sexId, address1Id and smsAuthenticationStatus are NOT
        // NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`id` INTEGER NOT NULL, `sexId` INTEGER NOT NULL, `age` INTEGER, `address1Id` INTEGER NOT NULL, `targetingAdSlot1` TEXT, `targetingAdSlot2` TEXT, `targetingAdSlot3` TEXT, `targetingAdSlot4` TEXT, `email` TEXT NOT NULL, `bornAt` TEXT, `marriageStatusId` INTEGER, `employmentTypeId` INTEGER, `jobKindId` INTEGER, `sizeOfFamily` INTEGER, `sizeOfChildren` INTEGER, `zipCode` TEXT, `address2` TEXT NOT NULL, `address3` TEXT, `surname` TEXT, `firstName` TEXT, `smsAuthenticationStatus` INTEGER NOT NULL, `pexAccountNumber` TEXT, `waonCardNo` TEXT, PRIMARY KEY(`id`))");
        // Indexed separately on barcode and on selectedAt. Neither index is unique, so one barcode
        // may appear in many selections.
        db.execSQL("CREATE TABLE IF NOT EXISTS `commoditySelection` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `barcode` TEXT NOT NULL, `commodityId` INTEGER NOT NULL, `selectedAt` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_commoditySelection_barcode` ON `commoditySelection` (`barcode`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_commoditySelection_selectedAt` ON `commoditySelection` (`selectedAt`)");
        // time is stored as TEXT and tel as TEXT. The four indices created next all include userId
        // or temporal or createdAt.
        db.execSQL("CREATE TABLE IF NOT EXISTS `gartaNia` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `time` TEXT NOT NULL, `tel` TEXT NOT NULL, `total` INTEGER NOT NULL, `temporal` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)");
        // The two composite indices share the prefix userId, time; this one also holds tel before
        // total. A lookup on userId alone can use either index.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_gartaNia_userId_time_tel_total_temporal` ON `gartaNia` (`userId`, `time`, `tel`, `total`, `temporal`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_gartaNia_userId_time_total_temporal` ON `gartaNia` (`userId`, `time`, `total`, `temporal`)");
        // Single-column index on temporal, separate from its place at the end of the composite
        // indices, so a filter on temporal alone can use an index.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_gartaNia_temporal` ON `gartaNia` (`temporal`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_gartaNia_createdAt` ON `gartaNia` (`createdAt`)");
        // Has no serverId and no index. Rows are told apart only by their own ids.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reward` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `priority` INTEGER NOT NULL, `dailyLimit` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `challengeable` INTEGER NOT NULL, `challengeableCount` INTEGER NOT NULL)");
        // Like questTask, questId has no foreign key to quest.
        db.execSQL("CREATE TABLE IF NOT EXISTS `questLabel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `questId` INTEGER NOT NULL, `sequence` INTEGER NOT NULL, `name` TEXT NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_questLabel_questId` ON `questLabel` (`questId`)");
        // Uses the same kind and targetId pair as commodity, with the same separate indices on
        // each.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sybeTra` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `kind` TEXT NOT NULL, `targetId` INTEGER NOT NULL, `sequence` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_sybeTra_kind` ON `sybeTra` (`kind`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_sybeTra_targetId` ON `sybeTra` (`targetId`)");
        // sexMaster and the five master tables after it share one shape: id, serverId, name and
        // sequence, all NOT NULL, with no index or key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sexMaster` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sequence` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `employmentTypeMaster` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sequence` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `jobKindMaster` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sequence` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `marriageStatusMaster` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sequence` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sizeOfChildrenMaster` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sequence` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sizeOfFamilyMaster` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sequence` INTEGER NOT NULL)");
        // parentId and level are NOT NULL, so top-level rows need a value there. userPriority
        // defaults to 0. onOpen layers the spending_category view over this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `spendingCategory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `kind` TEXT NOT NULL, `serverId` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `level` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `name` TEXT NOT NULL, `iconImageUrl` TEXT, `color` INTEGER, `iconId` INTEGER, `colorId` INTEGER, `userPriority` INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_spendingCategory_kind` ON `spendingCategory` (`kind`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_spendingCategory_serverId` ON `spendingCategory` (`serverId`)");
        // imageIndex is indexed but not unique.
        db.execSQL("CREATE TABLE IF NOT EXISTS `receiptImage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imageIndex` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `retry` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_receiptImage_imageIndex` ON `receiptImage` (`imageIndex`)");
        // Refers to scanCommodity, which is created by the next statement. SQLite accepts a
        // foreign key to a table that does not exist yet and checks it only when rows are written,
        // so this order works.
        db.execSQL("CREATE TABLE IF NOT EXISTS `scanCommodityPossibleName` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `commodityId` INTEGER NOT NULL, `name` TEXT NOT NULL, FOREIGN KEY(`commodityId`) REFERENCES `scanCommodity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_scanCommodityPossibleName_commodityId` ON `scanCommodityPossibleName` (`commodityId`)");
        // Parent of scanCommodityPossibleName. Deleting a scanCommodity row removes its possible
        // names once foreign keys are on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `scanCommodity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `barcode` TEXT NOT NULL, `name` TEXT NOT NULL, `makerName` TEXT, `datableType` TEXT NOT NULL, `imageUrl` TEXT, `averageScore` REAL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_scanCommodity_serverId` ON `scanCommodity` (`serverId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_scanCommodity_barcode` ON `scanCommodity` (`barcode`)");
        // Refers to purchaseForceSatisfy, which is created next, with the same deferred checking
        // as scanCommodityPossibleName.
        db.execSQL("CREATE TABLE IF NOT EXISTS `purchaseForceSatisfyCondition` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `forceSatisfyId` INTEGER NOT NULL, `phoneNumber` TEXT NOT NULL, FOREIGN KEY(`forceSatisfyId`) REFERENCES `purchaseForceSatisfy`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_purchaseForceSatisfyCondition_forceSatisfyId` ON `purchaseForceSatisfyCondition` (`forceSatisfyId`)");
        // Parent of purchaseForceSatisfyCondition. barcode is indexed, not unique.
        db.execSQL("CREATE TABLE IF NOT EXISTS `purchaseForceSatisfy` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `targetType` TEXT NOT NULL, `barcode` TEXT NOT NULL, `message` TEXT NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_purchaseForceSatisfy_barcode` ON `purchaseForceSatisfy` (`barcode`)");
        // Parent of itemDetailScore through itemId. barcode, commodityId, categoryId and
        // receiptName may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `purchaseItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `barcode` TEXT, `commodityId` INTEGER, `quantity` INTEGER NOT NULL, `categoryId` INTEGER, `price` INTEGER NOT NULL, `adjustment` INTEGER NOT NULL, `priceMatchDetailId` INTEGER NOT NULL, `receiptName` TEXT, `unitPrice` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_purchaseItem_serverId` ON `purchaseItem` (`serverId`)");
        // Has no foreign key and no index. Its rows link to nothing in this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `purchase` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `serverExpenseId` INTEGER NOT NULL, `price` INTEGER NOT NULL, `purchasedAt` INTEGER NOT NULL, `channel` INTEGER NOT NULL, `phoneNumber` TEXT, `shopId` INTEGER, `shopName` TEXT, `purchaseImage` TEXT, `comment` TEXT NOT NULL, `appendable` INTEGER NOT NULL)");
        // imageUrl is the only nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `popup` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `imageUrl` TEXT, `deeplinkUrl` TEXT NOT NULL)");
        // Has two cascading parents, purchaseItem and receiptInfoDetail. A score row disappears
        // when either parent row is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `itemDetailScore` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `itemId` INTEGER NOT NULL, `detailId` INTEGER NOT NULL, `score` REAL NOT NULL, FOREIGN KEY(`itemId`) REFERENCES `purchaseItem`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`detailId`) REFERENCES `receiptInfoDetail`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_itemDetailScore_itemId` ON `itemDetailScore` (`itemId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_itemDetailScore_detailId` ON `itemDetailScore` (`detailId`)");
        // Indexed on kind and serverId, both non-unique.
        db.execSQL("CREATE TABLE IF NOT EXISTS `spendingCategoryHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `kind` TEXT NOT NULL, `serverId` INTEGER NOT NULL, `priority` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_spendingCategoryHistory_kind` ON `spendingCategoryHistory` (`kind`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_spendingCategoryHistory_serverId` ON `spendingCategoryHistory` (`serverId`)");
        // All columns are NOT NULL. Lookups or ordering by purchasedAt can use the index created
        // next.
        db.execSQL("CREATE TABLE IF NOT EXISTS `calendarExpense` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `expenseId` INTEGER NOT NULL, `shopName` TEXT NOT NULL, `comment` TEXT NOT NULL, `purchasedAt` INTEGER NOT NULL, `price` INTEGER NOT NULL, `categoryKind` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_calendarExpense_purchasedAt` ON `calendarExpense` (`purchasedAt`)");
        // Same pattern as calendarExpense, keyed by earnedAt.
        db.execSQL("CREATE TABLE IF NOT EXISTS `calendarIncome` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `earnedAt` INTEGER NOT NULL, `price` INTEGER NOT NULL, `memo` TEXT NOT NULL, `categoryName` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_calendarIncome_earnedAt` ON `calendarIncome` (`earnedAt`)");
        // The composite index serves filters on year alone or on year and month together, but not
        // on month alone.
        db.execSQL("CREATE TABLE IF NOT EXISTS `calendarMonth` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `startDay` INTEGER NOT NULL, `created` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_calendarMonth_year_month` ON `calendarMonth` (`year`, `month`)");
        // No index. Ordering by priority scans the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `commoditySearchHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT NOT NULL, `priority` INTEGER NOT NULL)");
        // Cascading child of receiptInfo.
        db.execSQL("CREATE TABLE IF NOT EXISTS `receiptInfoPayment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `receiptInfoId` INTEGER NOT NULL, `type` TEXT NOT NULL, `price` INTEGER NOT NULL, FOREIGN KEY(`receiptInfoId`) REFERENCES `receiptInfo`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_receiptInfoPayment_receiptInfoId` ON `receiptInfoPayment` (`receiptInfoId`)");
        // Cascading child of receiptInfo. cardType, cardNum and availablePoint are all NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `receiptInfoPoint` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `receiptInfoId` INTEGER NOT NULL, `cardType` TEXT NOT NULL, `cardNum` TEXT NOT NULL, `availablePoint` INTEGER NOT NULL, FOREIGN KEY(`receiptInfoId`) REFERENCES `receiptInfo`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_receiptInfoPoint_receiptInfoId` ON `receiptInfoPoint` (`receiptInfoId`)");
        // myLikeId is the only nullable column. serverId and commodityId are indexed separately.
        db.execSQL("CREATE TABLE IF NOT EXISTS `userReview` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `myReview` INTEGER NOT NULL, `commodityId` INTEGER NOT NULL, `comment` TEXT NOT NULL, `likes` INTEGER NOT NULL, `myLikeId` INTEGER, `age` INTEGER NOT NULL, `sexId` INTEGER NOT NULL, `address1Id` INTEGER NOT NULL, `score` REAL NOT NULL, `imageUrl` TEXT NOT NULL, `reviewKind` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_userReview_serverId` ON `userReview` (`serverId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_userReview_commodityId` ON `userReview` (`commodityId`)");
        // averageScore, categoryId, lastPurchasedItemId and lastPurchasedAt may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reviewCommodity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `commodityId` INTEGER NOT NULL, `name` TEXT NOT NULL, `makerName` TEXT NOT NULL, `barcode` TEXT NOT NULL, `averageScore` REAL, `universe` INTEGER NOT NULL, `commentNumber` INTEGER NOT NULL, `purchaseRank` INTEGER NOT NULL, `reviewRank` INTEGER NOT NULL, `categoryId` INTEGER, `categoryName` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `lastPurchasedItemId` INTEGER, `lastPurchasedAt` INTEGER)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_reviewCommodity_commodityId` ON `reviewCommodity` (`commodityId`)");
        // minChargeValue and maxChargeValue default to 0. The other four counters must be supplied
        // on insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shard` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `currentCharge` INTEGER NOT NULL, `consumable` INTEGER NOT NULL, `dailyLimit` INTEGER NOT NULL, `dailyRemaining` INTEGER NOT NULL, `consumePoint` INTEGER NOT NULL, `minChargeValue` INTEGER NOT NULL DEFAULT 0, `maxChargeValue` INTEGER NOT NULL DEFAULT 0)");
        // serverId has no UNIQUE constraint. The prideMex_once trigger that onOpen installs keeps
        // one row per serverId. If row 5 holds serverId 77 with isLoadedAsAllTab 1 and row 9 is
        // inserted with serverId 77 and flag 0, the trigger sets row 9's flag to 1 and deletes row
        // 5. Row 5's items and receipt images then cascade away.
        db.execSQL("CREATE TABLE IF NOT EXISTS `prideMex` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isLoadedAsAllTab` INTEGER NOT NULL DEFAULT 1, `serverId` INTEGER NOT NULL, `expenseId` INTEGER NOT NULL, `shopName` TEXT, `shopChannelId` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL DEFAULT 0, `purchasedAt` INTEGER NOT NULL, `purchaseImageUrl` TEXT)");
        // isLoadedAsAllTab defaults to 1 in the table above, so new rows count as loaded unless
        // the insert says otherwise.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_prideMex_isLoadedAsAllTab` ON `prideMex` (`isLoadedAsAllTab`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_prideMex_expenseId` ON `prideMex` (`expenseId`)");
        // Deleting a prideMex row cascades to its prideMexItem and
        // prideMexReceiptImage rows. prideMexReview has no foreign key to prideMex, so
        // reviews survive that delete.
        db.execSQL("CREATE TABLE IF NOT EXISTS `prideMexItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `prideMexId` INTEGER NOT NULL, `commodityId` INTEGER NOT NULL, FOREIGN KEY(`prideMexId`) REFERENCES `prideMex`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes serverId for lookups. The prideMexId index created next serves the cascade from
        // prideMex.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_prideMexItem_serverId` ON `prideMexItem` (`serverId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_prideMexItem_prideMexId` ON `prideMexItem` (`prideMexId`)");
        // `index` is an SQL keyword, which is why the column name is backticked here and must stay
        // quoted in any query.
        db.execSQL("CREATE TABLE IF NOT EXISTS `prideMexReceiptImage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `prideMexId` INTEGER NOT NULL, `index` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, FOREIGN KEY(`prideMexId`) REFERENCES `prideMex`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_prideMexReceiptImage_prideMexId` ON `prideMexReceiptImage` (`prideMexId`)");
        // score, comment, averageScore and imageUrl may be null. justReviewed defaults to 0. The
        // columns added just below follow the ones declared here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `prideMexReview` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `commodityId` INTEGER NOT NULL, `imageUrl` TEXT, `markerName` TEXT NOT NULL, `name` TEXT NOT NULL, `score` REAL, `comment` TEXT, `averageScore` REAL, `universe` INTEGER NOT NULL, `commentNumber` INTEGER NOT NULL, `justReviewed` INTEGER NOT NULL DEFAULT 0)");
        // Version 49's prideMexReview also holds prideMexId, which RecordDao reads.
        db.execSQL("ALTER TABLE `prideMexReview` ADD COLUMN `prideMexId` INTEGER");
        // RecordDao's updateAmount and updateRecord also set these on prideMexReview.
        for (String column : RECORD_DAO_REVIEW_COLUMNS) db.execSQL("ALTER TABLE `prideMexReview` ADD COLUMN " + column);
        // Three separate non-unique indices on commodityId, score and justReviewed.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_prideMexReview_commodityId` ON `prideMexReview` (`commodityId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_prideMexReview_score` ON `prideMexReview` (`score`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_prideMexReview_justReviewed` ON `prideMexReview` (`justReviewed`)");
        // Deleting a prideMexReview row cascades to its images. These rows are not linked to
        // prideMex at all.
        db.execSQL("CREATE TABLE IF NOT EXISTS `prideMexReviewImage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `prideMexReviewId` INTEGER NOT NULL, `url` TEXT NOT NULL, `kind` INTEGER NOT NULL, `isPublic` INTEGER NOT NULL, FOREIGN KEY(`prideMexReviewId`) REFERENCES `prideMexReview`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on serverId. The next index covers the prideMexReviewId cascade.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_prideMexReviewImage_serverId` ON `prideMexReviewImage` (`serverId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_prideMexReviewImage_prideMexReviewId` ON `prideMexReviewImage` (`prideMexReviewId`)");
        // `offset` is an SQL keyword, so it stays backticked here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `prideMexPageInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tab` INTEGER NOT NULL, `offset` INTEGER NOT NULL)");
        // RecordDao's countByParent and updateFlag read and set these on prideMexPageInfo.
        for (String column : RECORD_DAO_PAGE_INFO_COLUMNS) db.execSQL("ALTER TABLE `prideMexPageInfo` ADD COLUMN " + column);
        // Index on tab, not unique.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_prideMexPageInfo_tab` ON `prideMexPageInfo` (`tab`)");
        // Both non-key columns are NOT NULL, with no index.
        db.execSQL("CREATE TABLE IF NOT EXISTS `userAquos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sptvid` TEXT NOT NULL, `isTermAgreed` INTEGER NOT NULL)");
        // Room keeps its identity hash in this single-row table. On each open it compares the
        // stored value with the hash given to RoomOpenHelper and refuses to open on a mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row when createAllTables runs again after a destructive
        // drop. The hash literal must stay identical to the first string passed to RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5bbc59fc0e3781ae61ee1103d355610e')");
      }

      // Runs only for a destructive migration, before createAllTables rebuilds the tables, so
      // every row is lost. The views, the triggers defined on them and room_master_table are not
      // dropped here.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `receiptInfo`");
        db.execSQL("DROP TABLE IF EXISTS `receiptInfoDetail`");
        db.execSQL("DROP TABLE IF EXISTS `receiptInfoSummary`");
        db.execSQL("DROP TABLE IF EXISTS `purchaseCategory`");
        db.execSQL("DROP TABLE IF EXISTS `shopChannel`");
        db.execSQL("DROP TABLE IF EXISTS `scanHistory`");
        db.execSQL("DROP TABLE IF EXISTS `commodity`");
        db.execSQL("DROP TABLE IF EXISTS `questTask`");
        db.execSQL("DROP TABLE IF EXISTS `quest`");
        db.execSQL("DROP TABLE IF EXISTS `campaign`");
        db.execSQL("DROP TABLE IF EXISTS `preference`");
        db.execSQL("DROP TABLE IF EXISTS `announcement`");
        db.execSQL("DROP TABLE IF EXISTS `message`");
        db.execSQL("DROP TABLE IF EXISTS `profile`");
        db.execSQL("DROP TABLE IF EXISTS `commoditySelection`");
        db.execSQL("DROP TABLE IF EXISTS `gartaNia`");
        db.execSQL("DROP TABLE IF EXISTS `reward`");
        db.execSQL("DROP TABLE IF EXISTS `questLabel`");
        db.execSQL("DROP TABLE IF EXISTS `sybeTra`");
        db.execSQL("DROP TABLE IF EXISTS `sexMaster`");
        db.execSQL("DROP TABLE IF EXISTS `employmentTypeMaster`");
        db.execSQL("DROP TABLE IF EXISTS `jobKindMaster`");
        db.execSQL("DROP TABLE IF EXISTS `marriageStatusMaster`");
        db.execSQL("DROP TABLE IF EXISTS `sizeOfChildrenMaster`");
        db.execSQL("DROP TABLE IF EXISTS `sizeOfFamilyMaster`");
        db.execSQL("DROP TABLE IF EXISTS `spendingCategory`");
        db.execSQL("DROP TABLE IF EXISTS `receiptImage`");
        db.execSQL("DROP TABLE IF EXISTS `scanCommodityPossibleName`");
        db.execSQL("DROP TABLE IF EXISTS `scanCommodity`");
        db.execSQL("DROP TABLE IF EXISTS `purchaseForceSatisfyCondition`");
        db.execSQL("DROP TABLE IF EXISTS `purchaseForceSatisfy`");
        db.execSQL("DROP TABLE IF EXISTS `purchaseItem`");
        db.execSQL("DROP TABLE IF EXISTS `purchase`");
        db.execSQL("DROP TABLE IF EXISTS `popup`");
        db.execSQL("DROP TABLE IF EXISTS `itemDetailScore`");
        db.execSQL("DROP TABLE IF EXISTS `spendingCategoryHistory`");
        db.execSQL("DROP TABLE IF EXISTS `calendarExpense`");
        db.execSQL("DROP TABLE IF EXISTS `calendarIncome`");
        db.execSQL("DROP TABLE IF EXISTS `calendarMonth`");
        db.execSQL("DROP TABLE IF EXISTS `commoditySearchHistory`");
        db.execSQL("DROP TABLE IF EXISTS `receiptInfoPayment`");
        db.execSQL("DROP TABLE IF EXISTS `receiptInfoPoint`");
        db.execSQL("DROP TABLE IF EXISTS `userReview`");
        db.execSQL("DROP TABLE IF EXISTS `reviewCommodity`");
        db.execSQL("DROP TABLE IF EXISTS `shard`");
        db.execSQL("DROP TABLE IF EXISTS `prideMex`");
        db.execSQL("DROP TABLE IF EXISTS `prideMexItem`");
        db.execSQL("DROP TABLE IF EXISTS `prideMexReceiptImage`");
        db.execSQL("DROP TABLE IF EXISTS `prideMexReview`");
        db.execSQL("DROP TABLE IF EXISTS `prideMexReviewImage`");
        db.execSQL("DROP TABLE IF EXISTS `prideMexPageInfo`");
        db.execSQL("DROP TABLE IF EXISTS `userAquos`");
        // mCallbacks holds the callbacks given to the database builder and is null when none were
        // added. It is read once into a local before the loop.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks hear about the drop before createAllTables recreates the tables, so at
            // this point they see an empty schema.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Called once for a new file, after createAllTables has built the schema and Room has stored
      // the identity. Callbacks can seed data here before the first onOpen.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after any create or migration step. It records the connection, turns
      // on foreign keys, installs the views and triggers, starts change tracking and then notifies
      // callbacks. Each view and trigger statement uses IF NOT EXISTS, so repeating them on every
      // open changes nothing once they exist.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the connection in the field RoomDatabase checks, for example in isOpen.
        mDatabase = db;
        // SQLite starts each connection with foreign keys off. Without this line, every ON DELETE
        // CASCADE in createAllTables is inert, and deleting a prideMex or receiptInfo row would
        // leave its child rows behind.
        db.execSQL("PRAGMA foreign_keys = ON");
        // LocalSpendingCategoryDao reads the spending categories as spending_category, keyed by category_sequence.
        db.execSQL("CREATE VIEW IF NOT EXISTS spending_category AS SELECT *, id AS category_sequence FROM spendingCategory");
        // RecordDao reads and deletes the past purchases (prideMex) as solvoLin, sorted by
        // purchaseDate, and finds, deletes and scores their commodities' rows (prideMexReview, the
        // one table with the scores it sets) as pastPurchased.
        db.execSQL("CREATE VIEW IF NOT EXISTS solvoLin AS SELECT *, purchasedAt AS purchaseDate FROM prideMex");
        // A view cannot take a DELETE directly. This INSTEAD OF trigger turns DELETE FROM solvoLin
        // WHERE id = 5 into DELETE FROM prideMex WHERE id = 5, which with foreign keys on also
        // removes row 5's prideMexItem and prideMexReceiptImage rows.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS solvoLin_delete INSTEAD OF DELETE ON solvoLin BEGIN DELETE FROM prideMex WHERE id = OLD.id; END");
        // The view adds no columns, so a pastPurchased row reads exactly like a prideMexReview
        // row.
        db.execSQL("CREATE VIEW IF NOT EXISTS pastPurchased AS SELECT * FROM prideMexReview");
        // Works like solvoLin_delete. The prideMexReviewImage rows that point at the deleted
        // review cascade away.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS pastPurchased_delete INSTEAD OF DELETE ON pastPurchased BEGIN DELETE FROM prideMexReview WHERE id = OLD.id; END");
        // Only averageScore, score and commentNumber reach the table. UPDATE pastPurchased SET
        // score = 4.5, comment = NULL WHERE id = 3 writes 4.5 to row 3's score, rewrites
        // averageScore and commentNumber with their current values, and leaves comment as it was.
        // Any other column that must be writable through the view has to join this SET list.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS pastPurchased_update INSTEAD OF UPDATE ON pastPurchased BEGIN UPDATE prideMexReview SET averageScore = NEW.averageScore, score = NEW.score, commentNumber = NEW.commentNumber WHERE id = OLD.id; END");
        // RecordDao's findRowId looks a fetched purchase up by its server id among local ids, so it
        // stores it again: the newer row replaces the older, keeping the all tab's flag.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS prideMex_once AFTER INSERT ON prideMex BEGIN UPDATE prideMex SET isLoadedAsAllTab = 1 WHERE id = NEW.id AND EXISTS (SELECT 1 FROM prideMex WHERE serverId = NEW.serverId AND id <> NEW.id AND isLoadedAsAllTab = 1); DELETE FROM prideMex WHERE serverId = NEW.serverId AND id <> NEW.id; END");
        // Sets up the tracker's bookkeeping for this connection. It has to run on each open, or
        // later writes would not reach observers.
        internalInitInvalidationTracker(db);
        // Callbacks run last, so whatever they query already sees foreign keys, views, triggers
        // and tracking in place.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Nothing to do after migrations. The views and triggers are reinstalled by onOpen, which
      // follows.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes the sync triggers Room keeps for FTS tables before the migration statements run.
        // This schema has no FTS table, as the empty shadow-table map shows, so normally nothing
        // matches.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Room calls this after migrations, and when it builds tables into a file that already held
      // some. A false result stops the open with the attached message. Tables are checked in a
      // fixed order and the first mismatch returns at once, so a second broken table shows only
      // after the first is fixed. Views, triggers and room_master_table are not checked.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsReceiptInfo = new HashMap<String, TableInfo.Column>(5);
        // The arguments are the name, the type whose affinity is compared, NOT NULL, the position
        // in the primary key (1 for the first key column, 0 for none) and the default's SQL text.
        _columnsReceiptInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptInfo.put("purchasedAt", new TableInfo.Column("purchasedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptInfo.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptInfo.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptInfo.put("adjustPrice", new TableInfo.Column("adjustPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty, because receiptInfo declares no foreign key of its own. The keys that point at it
        // live on its child tables.
        final HashSet<TableInfo.ForeignKey> _foreignKeysReceiptInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReceiptInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReceiptInfo = new TableInfo("receiptInfo", _columnsReceiptInfo, _foreignKeysReceiptInfo, _indicesReceiptInfo);
        final TableInfo _existingReceiptInfo = TableInfo.read(db, "receiptInfo");
        // Equality covers the columns, the foreign keys and the indices. Any extra, missing or
        // changed entry in the live table fails it, and so does a table that does not exist.
        if (!_infoReceiptInfo.equals(_existingReceiptInfo)) {
          // The message names the table, its entity class and both descriptions, so a failed
          // migration shows which column, key or index differs.
          return new RoomOpenHelper.ValidationResult(false, "receiptInfo(jp.cyrinix.code.data.local.schema.LocalReceiptInfo).\n"
                  + " Expected:\n" + _infoReceiptInfo + "\n"
                  + " Found:\n" + _existingReceiptInfo);
        }
        // receiptInfoDetail expects all eight columns NOT NULL, plus one cascading key and one
        // index. Dropping that index in a migration fails this check even though the key still
        // works.
        final HashMap<String, TableInfo.Column> _columnsReceiptInfoDetail = new HashMap<String, TableInfo.Column>(8);
        _columnsReceiptInfoDetail.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptInfoDetail.put("receiptInfoId", new TableInfo.Column("receiptInfoId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptInfoDetail.put("receiptName", new TableInfo.Column("receiptName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptInfoDetail.put("janCode", new TableInfo.Column("janCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptInfoDetail.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptInfoDetail.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptInfoDetail.put("unitPrice", new TableInfo.Column("unitPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptInfoDetail.put("priceMatch", new TableInfo.Column("priceMatch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReceiptInfoDetail = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the parent table, the ON DELETE action, the ON UPDATE action, the
        // child columns and the parent columns. A key created with ON DELETE SET NULL would not
        // match.
        _foreignKeysReceiptInfoDetail.add(new TableInfo.ForeignKey("receiptInfo", "CASCADE", "NO ACTION", Arrays.asList("receiptInfoId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesReceiptInfoDetail = new HashSet<TableInfo.Index>(1);
        // The arguments are the index name, whether it is unique, its columns and their sort
        // orders. The name is compared too, so renaming the index breaks the match.
        _indicesReceiptInfoDetail.add(new TableInfo.Index("index_receiptInfoDetail_receiptInfoId", false, Arrays.asList("receiptInfoId"), Arrays.asList("ASC")));
        final TableInfo _infoReceiptInfoDetail = new TableInfo("receiptInfoDetail", _columnsReceiptInfoDetail, _foreignKeysReceiptInfoDetail, _indicesReceiptInfoDetail);
        final TableInfo _existingReceiptInfoDetail = TableInfo.read(db, "receiptInfoDetail");
        if (!_infoReceiptInfoDetail.equals(_existingReceiptInfoDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "receiptInfoDetail(jp.cyrinix.code.data.local.schema.LocalReceiptInfoDetail).\n"
                  + " Expected:\n" + _infoReceiptInfoDetail + "\n"
                  + " Found:\n" + _existingReceiptInfoDetail);
        }
        // Expects tel, date and total nullable and time NOT NULL, as the DDL declares.
        final HashMap<String, TableInfo.Column> _columnsReceiptInfoSummary = new HashMap<String, TableInfo.Column>(9);
        _columnsReceiptInfoSummary.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptInfoSummary.put("receiptIndex", new TableInfo.Column("receiptIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptInfoSummary.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptInfoSummary.put("success", new TableInfo.Column("success", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptInfoSummary.put("unsupported", new TableInfo.Column("unsupported", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptInfoSummary.put("tel", new TableInfo.Column("tel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptInfoSummary.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptInfoSummary.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptInfoSummary.put("total", new TableInfo.Column("total", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReceiptInfoSummary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReceiptInfoSummary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReceiptInfoSummary = new TableInfo("receiptInfoSummary", _columnsReceiptInfoSummary, _foreignKeysReceiptInfoSummary, _indicesReceiptInfoSummary);
        final TableInfo _existingReceiptInfoSummary = TableInfo.read(db, "receiptInfoSummary");
        if (!_infoReceiptInfoSummary.equals(_existingReceiptInfoSummary)) {
          return new RoomOpenHelper.ValidationResult(false, "receiptInfoSummary(jp.cyrinix.code.data.local.schema.LocalReceiptInfoSummary).\n"
                  + " Expected:\n" + _infoReceiptInfoSummary + "\n"
                  + " Found:\n" + _existingReceiptInfoSummary);
        }
        // Expects no index, so a migration that adds one on serverId would fail this comparison.
        final HashMap<String, TableInfo.Column> _columnsPurchaseCategory = new HashMap<String, TableInfo.Column>(9);
        _columnsPurchaseCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseCategory.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseCategory.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseCategory.put("iconCode", new TableInfo.Column("iconCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseCategory.put("colorCode", new TableInfo.Column("colorCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseCategory.put("typeName", new TableInfo.Column("typeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseCategory.put("originName", new TableInfo.Column("originName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseCategory.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseCategory = new TableInfo("purchaseCategory", _columnsPurchaseCategory, _foreignKeysPurchaseCategory, _indicesPurchaseCategory);
        final TableInfo _existingPurchaseCategory = TableInfo.read(db, "purchaseCategory");
        if (!_infoPurchaseCategory.equals(_existingPurchaseCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "purchaseCategory(jp.cyrinix.code.data.local.schema.LocalPurchaseCategory).\n"
                  + " Expected:\n" + _infoPurchaseCategory + "\n"
                  + " Found:\n" + _existingPurchaseCategory);
        }
        // Expects exactly one index, on serverId.
        final HashMap<String, TableInfo.Column> _columnsShopChannel = new HashMap<String, TableInfo.Column>(7);
        _columnsShopChannel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShopChannel.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShopChannel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShopChannel.put("old", new TableInfo.Column("old", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShopChannel.put("i18n", new TableInfo.Column("i18n", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShopChannel.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShopChannel.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShopChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShopChannel = new HashSet<TableInfo.Index>(1);
        _indicesShopChannel.add(new TableInfo.Index("index_shopChannel_serverId", false, Arrays.asList("serverId"), Arrays.asList("ASC")));
        final TableInfo _infoShopChannel = new TableInfo("shopChannel", _columnsShopChannel, _foreignKeysShopChannel, _indicesShopChannel);
        final TableInfo _existingShopChannel = TableInfo.read(db, "shopChannel");
        if (!_infoShopChannel.equals(_existingShopChannel)) {
          return new RoomOpenHelper.ValidationResult(false, "shopChannel(jp.cyrinix.code.data.local.schema.LocalShopChannel).\n"
                  + " Expected:\n" + _infoShopChannel + "\n"
                  + " Found:\n" + _existingShopChannel);
        }
        // id keeps key position 1 without AUTOINCREMENT. AUTOINCREMENT is not part of the
        // comparison, so adding or removing it goes unnoticed here.
        final HashMap<String, TableInfo.Column> _columnsScanHistory = new HashMap<String, TableInfo.Column>(6);
        _columnsScanHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanHistory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanHistory.put("maker", new TableInfo.Column("maker", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanHistory.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanHistory.put("averageScore", new TableInfo.Column("averageScore", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanHistory.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScanHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScanHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScanHistory = new TableInfo("scanHistory", _columnsScanHistory, _foreignKeysScanHistory, _indicesScanHistory);
        final TableInfo _existingScanHistory = TableInfo.read(db, "scanHistory");
        if (!_infoScanHistory.equals(_existingScanHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "scanHistory(jp.cyrinix.code.data.local.schema.LocalScanHistory).\n"
                  + " Expected:\n" + _infoScanHistory + "\n"
                  + " Found:\n" + _existingScanHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsCommodity = new HashMap<String, TableInfo.Column>(8);
        _columnsCommodity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The default "0" mirrors DEFAULT 0 in the DDL. A migration that adds serverId without
        // that default fails the check.
        _columnsCommodity.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsCommodity.put("kind", new TableInfo.Column("kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommodity.put("targetId", new TableInfo.Column("targetId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommodity.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommodity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommodity.put("maker", new TableInfo.Column("maker", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommodity.put("barcode", new TableInfo.Column("barcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommodity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommodity = new HashSet<TableInfo.Index>(2);
        _indicesCommodity.add(new TableInfo.Index("index_commodity_kind", false, Arrays.asList("kind"), Arrays.asList("ASC")));
        _indicesCommodity.add(new TableInfo.Index("index_commodity_targetId", false, Arrays.asList("targetId"), Arrays.asList("ASC")));
        final TableInfo _infoCommodity = new TableInfo("commodity", _columnsCommodity, _foreignKeysCommodity, _indicesCommodity);
        final TableInfo _existingCommodity = TableInfo.read(db, "commodity");
        if (!_infoCommodity.equals(_existingCommodity)) {
          return new RoomOpenHelper.ValidationResult(false, "commodity(jp.cyrinix.code.data.local.schema.LocalCommodity).\n"
                  + " Expected:\n" + _infoCommodity + "\n"
                  + " Found:\n" + _existingCommodity);
        }
        // Expects no foreign key, which matches the DDL's questId without a reference.
        final HashMap<String, TableInfo.Column> _columnsQuestTask = new HashMap<String, TableInfo.Column>(9);
        _columnsQuestTask.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestTask.put("questId", new TableInfo.Column("questId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestTask.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestTask.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestTask.put("done", new TableInfo.Column("done", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestTask.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestTask.put("originId", new TableInfo.Column("originId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestTask.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestTask.put("extLink", new TableInfo.Column("extLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestTask = new HashSet<TableInfo.Index>(1);
        _indicesQuestTask.add(new TableInfo.Index("index_questTask_questId", false, Arrays.asList("questId"), Arrays.asList("ASC")));
        final TableInfo _infoQuestTask = new TableInfo("questTask", _columnsQuestTask, _foreignKeysQuestTask, _indicesQuestTask);
        final TableInfo _existingQuestTask = TableInfo.read(db, "questTask");
        if (!_infoQuestTask.equals(_existingQuestTask)) {
          return new RoomOpenHelper.ValidationResult(false, "questTask(jp.cyrinix.code.data.local.schema.LocalTask).\n"
                  + " Expected:\n" + _infoQuestTask + "\n"
                  + " Found:\n" + _existingQuestTask);
        }
        // The largest expected map: 29 columns, three of them with defaults.
        final HashMap<String, TableInfo.Column> _columnsQuest = new HashMap<String, TableInfo.Column>(29);
        _columnsQuest.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuest.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuest.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuest.put("forYou", new TableInfo.Column("forYou", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuest.put("userEffectOnCreation", new TableInfo.Column("userEffectOnCreation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuest.put("client", new TableInfo.Column("client", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuest.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuest.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is compared as SQL text, quotes included, so it must read exactly as DEFAULT
        // '' does in the DDL.
        _columnsQuest.put("prizeType", new TableInfo.Column("prizeType", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsQuest.put("prizeTitle", new TableInfo.Column("prizeTitle", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsQuest.put("tamaruPoint", new TableInfo.Column("tamaruPoint", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuest.put("openAt", new TableInfo.Column("openAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuest.put("expireAt", new TableInfo.Column("expireAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuest.put("finished", new TableInfo.Column("finished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuest.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuest.put("watched", new TableInfo.Column("watched", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuest.put("condition", new TableInfo.Column("condition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuest.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuest.put("cleared", new TableInfo.Column("cleared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuest.put("playerId", new TableInfo.Column("playerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuest.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuest.put("recently", new TableInfo.Column("recently", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuest.put("welcomed", new TableInfo.Column("welcomed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuest.put("taskBeforeEnquete", new TableInfo.Column("taskBeforeEnquete", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuest.put("scanWarningText", new TableInfo.Column("scanWarningText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuest.put("restCount", new TableInfo.Column("restCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuest.put("acceptCount", new TableInfo.Column("acceptCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuest.put("shareable", new TableInfo.Column("shareable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // forClient must carry DEFAULT 0 in the live table as well.
        _columnsQuest.put("forClient", new TableInfo.Column("forClient", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuest = new HashSet<TableInfo.Index>(1);
        _indicesQuest.add(new TableInfo.Index("index_quest_serverId", false, Arrays.asList("serverId"), Arrays.asList("ASC")));
        final TableInfo _infoQuest = new TableInfo("quest", _columnsQuest, _foreignKeysQuest, _indicesQuest);
        final TableInfo _existingQuest = TableInfo.read(db, "quest");
        if (!_infoQuest.equals(_existingQuest)) {
          return new RoomOpenHelper.ValidationResult(false, "quest(jp.cyrinix.code.data.local.schema.LocalQuest).\n"
                  + " Expected:\n" + _infoQuest + "\n"
                  + " Found:\n" + _existingQuest);
        }
        // Expects readAt and prizePoint as the only nullable columns among the 27.
        final HashMap<String, TableInfo.Column> _columnsCampaign = new HashMap<String, TableInfo.Column>(27);
        _columnsCampaign.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("anyItem", new TableInfo.Column("anyItem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("codeCoin", new TableInfo.Column("codeCoin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("giftTitle", new TableInfo.Column("giftTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("maxNumber", new TableInfo.Column("maxNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("entryLimitNumber", new TableInfo.Column("entryLimitNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("readEnableAt", new TableInfo.Column("readEnableAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("entryCount", new TableInfo.Column("entryCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("readable", new TableInfo.Column("readable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("readAt", new TableInfo.Column("readAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("watchedResult", new TableInfo.Column("watchedResult", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("wonCount", new TableInfo.Column("wonCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("eggContentsUrl", new TableInfo.Column("eggContentsUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("eggWholeUrl", new TableInfo.Column("eggWholeUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("prizeType", new TableInfo.Column("prizeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("prizePoint", new TableInfo.Column("prizePoint", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("recently", new TableInfo.Column("recently", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCampaign = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCampaign = new HashSet<TableInfo.Index>(1);
        _indicesCampaign.add(new TableInfo.Index("index_campaign_serverId", false, Arrays.asList("serverId"), Arrays.asList("ASC")));
        final TableInfo _infoCampaign = new TableInfo("campaign", _columnsCampaign, _foreignKeysCampaign, _indicesCampaign);
        final TableInfo _existingCampaign = TableInfo.read(db, "campaign");
        if (!_infoCampaign.equals(_existingCampaign)) {
          return new RoomOpenHelper.ValidationResult(false, "campaign(jp.cyrinix.code.data.local.schema.LocalCampaign).\n"
                  + " Expected:\n" + _infoCampaign + "\n"
                  + " Found:\n" + _existingCampaign);
        }
        // Expects the four value columns nullable and the kind index in place.
        final HashMap<String, TableInfo.Column> _columnsPreference = new HashMap<String, TableInfo.Column>(6);
        _columnsPreference.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("kind", new TableInfo.Column("kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("booleanValue", new TableInfo.Column("booleanValue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("intValue", new TableInfo.Column("intValue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("longValue", new TableInfo.Column("longValue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("stringValue", new TableInfo.Column("stringValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreference = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreference = new HashSet<TableInfo.Index>(1);
        _indicesPreference.add(new TableInfo.Index("index_preference_kind", false, Arrays.asList("kind"), Arrays.asList("ASC")));
        final TableInfo _infoPreference = new TableInfo("preference", _columnsPreference, _foreignKeysPreference, _indicesPreference);
        final TableInfo _existingPreference = TableInfo.read(db, "preference");
        if (!_infoPreference.equals(_existingPreference)) {
          return new RoomOpenHelper.ValidationResult(false, "preference(jp.cyrinix.code.data.local.schema.LocalPreference).\n"
                  + " Expected:\n" + _infoPreference + "\n"
                  + " Found:\n" + _existingPreference);
        }
        // Expects the same seven columns as message, checked separately.
        final HashMap<String, TableInfo.Column> _columnsAnnouncement = new HashMap<String, TableInfo.Column>(7);
        _columnsAnnouncement.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncement.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncement.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncement.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncement.put("publishedAt", new TableInfo.Column("publishedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncement.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncement.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnnouncement = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnnouncement = new HashSet<TableInfo.Index>(1);
        _indicesAnnouncement.add(new TableInfo.Index("index_announcement_serverId", false, Arrays.asList("serverId"), Arrays.asList("ASC")));
        final TableInfo _infoAnnouncement = new TableInfo("announcement", _columnsAnnouncement, _foreignKeysAnnouncement, _indicesAnnouncement);
        final TableInfo _existingAnnouncement = TableInfo.read(db, "announcement");
        if (!_infoAnnouncement.equals(_existingAnnouncement)) {
          return new RoomOpenHelper.ValidationResult(false, "announcement(jp.cyrinix.code.data.local.schema.LocalAnnouncement).\n"
                  + " Expected:\n" + _infoAnnouncement + "\n"
                  + " Found:\n" + _existingAnnouncement);
        }
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(7);
        _columnsMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("publishedAt", new TableInfo.Column("publishedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(1);
        _indicesMessage.add(new TableInfo.Index("index_message_serverId", false, Arrays.asList("serverId"), Arrays.asList("ASC")));
        final TableInfo _infoMessage = new TableInfo("message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final TableInfo _existingMessage = TableInfo.read(db, "message");
        if (!_infoMessage.equals(_existingMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "message(jp.cyrinix.code.data.local.schema.LocalMessage).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        // Expects id at key position 1, with nullability per column as in the DDL.
        final HashMap<String, TableInfo.Column> _columnsProfile = new HashMap<String, TableInfo.Column>(23);
        _columnsProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("sexId", new TableInfo.Column("sexId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("age", new TableInfo.Column("age", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("address1Id", new TableInfo.Column("address1Id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("targetingAdSlot1", new TableInfo.Column("targetingAdSlot1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("targetingAdSlot2", new TableInfo.Column("targetingAdSlot2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("targetingAdSlot3", new TableInfo.Column("targetingAdSlot3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("targetingAdSlot4", new TableInfo.Column("targetingAdSlot4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("bornAt", new TableInfo.Column("bornAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("marriageStatusId", new TableInfo.Column("marriageStatusId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("employmentTypeId", new TableInfo.Column("employmentTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("jobKindId", new TableInfo.Column("jobKindId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("sizeOfFamily", new TableInfo.Column("sizeOfFamily", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("sizeOfChildren", new TableInfo.Column("sizeOfChildren", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("zipCode", new TableInfo.Column("zipCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("address2", new TableInfo.Column("address2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("address3", new TableInfo.Column("address3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("surname", new TableInfo.Column("surname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("smsAuthenticationStatus", new TableInfo.Column("smsAuthenticationStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("pexAccountNumber", new TableInfo.Column("pexAccountNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("waonCardNo", new TableInfo.Column("waonCardNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfile = new TableInfo("profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
        final TableInfo _existingProfile = TableInfo.read(db, "profile");
        if (!_infoProfile.equals(_existingProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "profile(jp.cyrinix.code.data.local.schema.LocalProfile).\n"
                  + " Expected:\n" + _infoProfile + "\n"
                  + " Found:\n" + _existingProfile);
        }
        // Expects both single-column indices, on barcode and on selectedAt.
        final HashMap<String, TableInfo.Column> _columnsCommoditySelection = new HashMap<String, TableInfo.Column>(4);
        _columnsCommoditySelection.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommoditySelection.put("barcode", new TableInfo.Column("barcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommoditySelection.put("commodityId", new TableInfo.Column("commodityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommoditySelection.put("selectedAt", new TableInfo.Column("selectedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommoditySelection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommoditySelection = new HashSet<TableInfo.Index>(2);
        _indicesCommoditySelection.add(new TableInfo.Index("index_commoditySelection_barcode", false, Arrays.asList("barcode"), Arrays.asList("ASC")));
        _indicesCommoditySelection.add(new TableInfo.Index("index_commoditySelection_selectedAt", false, Arrays.asList("selectedAt"), Arrays.asList("ASC")));
        final TableInfo _infoCommoditySelection = new TableInfo("commoditySelection", _columnsCommoditySelection, _foreignKeysCommoditySelection, _indicesCommoditySelection);
        final TableInfo _existingCommoditySelection = TableInfo.read(db, "commoditySelection");
        if (!_infoCommoditySelection.equals(_existingCommoditySelection)) {
          return new RoomOpenHelper.ValidationResult(false, "commoditySelection(jp.cyrinix.code.data.local.schema.LocalCommoditySelection).\n"
                  + " Expected:\n" + _infoCommoditySelection + "\n"
                  + " Found:\n" + _existingCommoditySelection);
        }
        // gartaNia stores time as TEXT, while receiptInfoSummary stores its time as INTEGER.
        // The expected type here must stay TEXT to match 632.
        final HashMap<String, TableInfo.Column> _columnsGartaNia = new HashMap<String, TableInfo.Column>(7);
        _columnsGartaNia.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGartaNia.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGartaNia.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGartaNia.put("tel", new TableInfo.Column("tel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGartaNia.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGartaNia.put("temporal", new TableInfo.Column("temporal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGartaNia.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGartaNia = new HashSet<TableInfo.ForeignKey>(0);
        // Expects four indices, one for each CREATE INDEX on gartaNia in createAllTables.
        final HashSet<TableInfo.Index> _indicesGartaNia = new HashSet<TableInfo.Index>(4);
        // Both composite gartaNia indices are compared column by column, in order. An index
        // with the same columns in another order fails validation.
        _indicesGartaNia.add(new TableInfo.Index("index_gartaNia_userId_time_tel_total_temporal", false, Arrays.asList("userId", "time", "tel", "total", "temporal"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC")));
        _indicesGartaNia.add(new TableInfo.Index("index_gartaNia_userId_time_total_temporal", false, Arrays.asList("userId", "time", "total", "temporal"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        _indicesGartaNia.add(new TableInfo.Index("index_gartaNia_temporal", false, Arrays.asList("temporal"), Arrays.asList("ASC")));
        _indicesGartaNia.add(new TableInfo.Index("index_gartaNia_createdAt", false, Arrays.asList("createdAt"), Arrays.asList("ASC")));
        final TableInfo _infoGartaNia = new TableInfo("gartaNia", _columnsGartaNia, _foreignKeysGartaNia, _indicesGartaNia);
        final TableInfo _existingGartaNia = TableInfo.read(db, "gartaNia");
        if (!_infoGartaNia.equals(_existingGartaNia)) {
          return new RoomOpenHelper.ValidationResult(false, "gartaNia(jp.cyrinix.code.data.local.schema.LocalGartaNia).\n"
                  + " Expected:\n" + _infoGartaNia + "\n"
                  + " Found:\n" + _existingGartaNia);
        }
        // Expects no key and no index.
        final HashMap<String, TableInfo.Column> _columnsReward = new HashMap<String, TableInfo.Column>(6);
        _columnsReward.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReward.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReward.put("dailyLimit", new TableInfo.Column("dailyLimit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReward.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReward.put("challengeable", new TableInfo.Column("challengeable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReward.put("challengeableCount", new TableInfo.Column("challengeableCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReward = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReward = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReward = new TableInfo("reward", _columnsReward, _foreignKeysReward, _indicesReward);
        final TableInfo _existingReward = TableInfo.read(db, "reward");
        if (!_infoReward.equals(_existingReward)) {
          return new RoomOpenHelper.ValidationResult(false, "reward(jp.cyrinix.code.data.local.schema.LocalReward).\n"
                  + " Expected:\n" + _infoReward + "\n"
                  + " Found:\n" + _existingReward);
        }
        // Expects the questId index and no foreign key.
        final HashMap<String, TableInfo.Column> _columnsQuestLabel = new HashMap<String, TableInfo.Column>(4);
        _columnsQuestLabel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestLabel.put("questId", new TableInfo.Column("questId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestLabel.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestLabel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestLabel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestLabel = new HashSet<TableInfo.Index>(1);
        _indicesQuestLabel.add(new TableInfo.Index("index_questLabel_questId", false, Arrays.asList("questId"), Arrays.asList("ASC")));
        final TableInfo _infoQuestLabel = new TableInfo("questLabel", _columnsQuestLabel, _foreignKeysQuestLabel, _indicesQuestLabel);
        final TableInfo _existingQuestLabel = TableInfo.read(db, "questLabel");
        if (!_infoQuestLabel.equals(_existingQuestLabel)) {
          return new RoomOpenHelper.ValidationResult(false, "questLabel(jp.cyrinix.code.data.local.schema.LocalQuestLabel).\n"
                  + " Expected:\n" + _infoQuestLabel + "\n"
                  + " Found:\n" + _existingQuestLabel);
        }
        // Expects separate indices on kind and targetId.
        final HashMap<String, TableInfo.Column> _columnsSybeTra = new HashMap<String, TableInfo.Column>(5);
        _columnsSybeTra.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSybeTra.put("kind", new TableInfo.Column("kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSybeTra.put("targetId", new TableInfo.Column("targetId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSybeTra.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSybeTra.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSybeTra = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSybeTra = new HashSet<TableInfo.Index>(2);
        _indicesSybeTra.add(new TableInfo.Index("index_sybeTra_kind", false, Arrays.asList("kind"), Arrays.asList("ASC")));
        _indicesSybeTra.add(new TableInfo.Index("index_sybeTra_targetId", false, Arrays.asList("targetId"), Arrays.asList("ASC")));
        final TableInfo _infoSybeTra = new TableInfo("sybeTra", _columnsSybeTra, _foreignKeysSybeTra, _indicesSybeTra);
        final TableInfo _existingSybeTra = TableInfo.read(db, "sybeTra");
        if (!_infoSybeTra.equals(_existingSybeTra)) {
          return new RoomOpenHelper.ValidationResult(false, "sybeTra(jp.cyrinix.code.data.local.schema.LocalSybeTra).\n"
                  + " Expected:\n" + _infoSybeTra + "\n"
                  + " Found:\n" + _existingSybeTra);
        }
        // sexMaster and the five master tables after it expect the same four NOT NULL columns and
        // no key or index. Each is checked on its own, so the first one that differs is the one
        // reported.
        final HashMap<String, TableInfo.Column> _columnsSexMaster = new HashMap<String, TableInfo.Column>(4);
        _columnsSexMaster.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSexMaster.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSexMaster.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSexMaster.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSexMaster = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSexMaster = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSexMaster = new TableInfo("sexMaster", _columnsSexMaster, _foreignKeysSexMaster, _indicesSexMaster);
        final TableInfo _existingSexMaster = TableInfo.read(db, "sexMaster");
        if (!_infoSexMaster.equals(_existingSexMaster)) {
          return new RoomOpenHelper.ValidationResult(false, "sexMaster(jp.cyrinix.code.data.local.schema.LocalSexMaster).\n"
                  + " Expected:\n" + _infoSexMaster + "\n"
                  + " Found:\n" + _existingSexMaster);
        }
        final HashMap<String, TableInfo.Column> _columnsEmploymentTypeMaster = new HashMap<String, TableInfo.Column>(4);
        _columnsEmploymentTypeMaster.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmploymentTypeMaster.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmploymentTypeMaster.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmploymentTypeMaster.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmploymentTypeMaster = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmploymentTypeMaster = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmploymentTypeMaster = new TableInfo("employmentTypeMaster", _columnsEmploymentTypeMaster, _foreignKeysEmploymentTypeMaster, _indicesEmploymentTypeMaster);
        final TableInfo _existingEmploymentTypeMaster = TableInfo.read(db, "employmentTypeMaster");
        if (!_infoEmploymentTypeMaster.equals(_existingEmploymentTypeMaster)) {
          return new RoomOpenHelper.ValidationResult(false, "employmentTypeMaster(jp.cyrinix.code.data.local.schema.LocalEmploymentTypeMaster).\n"
                  + " Expected:\n" + _infoEmploymentTypeMaster + "\n"
                  + " Found:\n" + _existingEmploymentTypeMaster);
        }
        final HashMap<String, TableInfo.Column> _columnsJobKindMaster = new HashMap<String, TableInfo.Column>(4);
        _columnsJobKindMaster.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobKindMaster.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobKindMaster.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobKindMaster.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobKindMaster = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJobKindMaster = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJobKindMaster = new TableInfo("jobKindMaster", _columnsJobKindMaster, _foreignKeysJobKindMaster, _indicesJobKindMaster);
        final TableInfo _existingJobKindMaster = TableInfo.read(db, "jobKindMaster");
        if (!_infoJobKindMaster.equals(_existingJobKindMaster)) {
          return new RoomOpenHelper.ValidationResult(false, "jobKindMaster(jp.cyrinix.code.data.local.schema.LocalJobKindMaster).\n"
                  + " Expected:\n" + _infoJobKindMaster + "\n"
                  + " Found:\n" + _existingJobKindMaster);
        }
        final HashMap<String, TableInfo.Column> _columnsMarriageStatusMaster = new HashMap<String, TableInfo.Column>(4);
        _columnsMarriageStatusMaster.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarriageStatusMaster.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarriageStatusMaster.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarriageStatusMaster.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMarriageStatusMaster = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMarriageStatusMaster = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMarriageStatusMaster = new TableInfo("marriageStatusMaster", _columnsMarriageStatusMaster, _foreignKeysMarriageStatusMaster, _indicesMarriageStatusMaster);
        final TableInfo _existingMarriageStatusMaster = TableInfo.read(db, "marriageStatusMaster");
        if (!_infoMarriageStatusMaster.equals(_existingMarriageStatusMaster)) {
          return new RoomOpenHelper.ValidationResult(false, "marriageStatusMaster(jp.cyrinix.code.data.local.schema.LocalMarriageStatusMaster).\n"
                  + " Expected:\n" + _infoMarriageStatusMaster + "\n"
                  + " Found:\n" + _existingMarriageStatusMaster);
        }
        final HashMap<String, TableInfo.Column> _columnsSizeOfChildrenMaster = new HashMap<String, TableInfo.Column>(4);
        _columnsSizeOfChildrenMaster.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSizeOfChildrenMaster.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSizeOfChildrenMaster.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSizeOfChildrenMaster.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSizeOfChildrenMaster = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSizeOfChildrenMaster = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSizeOfChildrenMaster = new TableInfo("sizeOfChildrenMaster", _columnsSizeOfChildrenMaster, _foreignKeysSizeOfChildrenMaster, _indicesSizeOfChildrenMaster);
        final TableInfo _existingSizeOfChildrenMaster = TableInfo.read(db, "sizeOfChildrenMaster");
        if (!_infoSizeOfChildrenMaster.equals(_existingSizeOfChildrenMaster)) {
          return new RoomOpenHelper.ValidationResult(false, "sizeOfChildrenMaster(jp.cyrinix.code.data.local.schema.LocalSizeOfChildrenMaster).\n"
                  + " Expected:\n" + _infoSizeOfChildrenMaster + "\n"
                  + " Found:\n" + _existingSizeOfChildrenMaster);
        }
        final HashMap<String, TableInfo.Column> _columnsSizeOfFamilyMaster = new HashMap<String, TableInfo.Column>(4);
        _columnsSizeOfFamilyMaster.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSizeOfFamilyMaster.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSizeOfFamilyMaster.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSizeOfFamilyMaster.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSizeOfFamilyMaster = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSizeOfFamilyMaster = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSizeOfFamilyMaster = new TableInfo("sizeOfFamilyMaster", _columnsSizeOfFamilyMaster, _foreignKeysSizeOfFamilyMaster, _indicesSizeOfFamilyMaster);
        final TableInfo _existingSizeOfFamilyMaster = TableInfo.read(db, "sizeOfFamilyMaster");
        if (!_infoSizeOfFamilyMaster.equals(_existingSizeOfFamilyMaster)) {
          return new RoomOpenHelper.ValidationResult(false, "sizeOfFamilyMaster(jp.cyrinix.code.data.local.schema.LocalSizeOfFamilyMaster).\n"
                  + " Expected:\n" + _infoSizeOfFamilyMaster + "\n"
                  + " Found:\n" + _existingSizeOfFamilyMaster);
        }
        // Expects userPriority NOT NULL with default "0", and iconImageUrl, color, iconId and
        // colorId nullable.
        final HashMap<String, TableInfo.Column> _columnsSpendingCategory = new HashMap<String, TableInfo.Column>(12);
        _columnsSpendingCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpendingCategory.put("kind", new TableInfo.Column("kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpendingCategory.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpendingCategory.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpendingCategory.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpendingCategory.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpendingCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpendingCategory.put("iconImageUrl", new TableInfo.Column("iconImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpendingCategory.put("color", new TableInfo.Column("color", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpendingCategory.put("iconId", new TableInfo.Column("iconId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpendingCategory.put("colorId", new TableInfo.Column("colorId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpendingCategory.put("userPriority", new TableInfo.Column("userPriority", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpendingCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpendingCategory = new HashSet<TableInfo.Index>(2);
        _indicesSpendingCategory.add(new TableInfo.Index("index_spendingCategory_kind", false, Arrays.asList("kind"), Arrays.asList("ASC")));
        _indicesSpendingCategory.add(new TableInfo.Index("index_spendingCategory_serverId", false, Arrays.asList("serverId"), Arrays.asList("ASC")));
        final TableInfo _infoSpendingCategory = new TableInfo("spendingCategory", _columnsSpendingCategory, _foreignKeysSpendingCategory, _indicesSpendingCategory);
        final TableInfo _existingSpendingCategory = TableInfo.read(db, "spendingCategory");
        if (!_infoSpendingCategory.equals(_existingSpendingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "spendingCategory(jp.cyrinix.code.data.local.schema.LocalSpendingCategory).\n"
                  + " Expected:\n" + _infoSpendingCategory + "\n"
                  + " Found:\n" + _existingSpendingCategory);
        }
        // Expects the imageIndex index.
        final HashMap<String, TableInfo.Column> _columnsReceiptImage = new HashMap<String, TableInfo.Column>(4);
        _columnsReceiptImage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptImage.put("imageIndex", new TableInfo.Column("imageIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptImage.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptImage.put("retry", new TableInfo.Column("retry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReceiptImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReceiptImage = new HashSet<TableInfo.Index>(1);
        _indicesReceiptImage.add(new TableInfo.Index("index_receiptImage_imageIndex", false, Arrays.asList("imageIndex"), Arrays.asList("ASC")));
        final TableInfo _infoReceiptImage = new TableInfo("receiptImage", _columnsReceiptImage, _foreignKeysReceiptImage, _indicesReceiptImage);
        final TableInfo _existingReceiptImage = TableInfo.read(db, "receiptImage");
        if (!_infoReceiptImage.equals(_existingReceiptImage)) {
          return new RoomOpenHelper.ValidationResult(false, "receiptImage(jp.cyrinix.code.data.local.schema.LocalReceiptImage).\n"
                  + " Expected:\n" + _infoReceiptImage + "\n"
                  + " Found:\n" + _existingReceiptImage);
        }
        // Expects the cascading key to scanCommodity.id together with its index.
        final HashMap<String, TableInfo.Column> _columnsScanCommodityPossibleName = new HashMap<String, TableInfo.Column>(3);
        _columnsScanCommodityPossibleName.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanCommodityPossibleName.put("commodityId", new TableInfo.Column("commodityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanCommodityPossibleName.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScanCommodityPossibleName = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysScanCommodityPossibleName.add(new TableInfo.ForeignKey("scanCommodity", "CASCADE", "NO ACTION", Arrays.asList("commodityId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesScanCommodityPossibleName = new HashSet<TableInfo.Index>(1);
        _indicesScanCommodityPossibleName.add(new TableInfo.Index("index_scanCommodityPossibleName_commodityId", false, Arrays.asList("commodityId"), Arrays.asList("ASC")));
        final TableInfo _infoScanCommodityPossibleName = new TableInfo("scanCommodityPossibleName", _columnsScanCommodityPossibleName, _foreignKeysScanCommodityPossibleName, _indicesScanCommodityPossibleName);
        final TableInfo _existingScanCommodityPossibleName = TableInfo.read(db, "scanCommodityPossibleName");
        if (!_infoScanCommodityPossibleName.equals(_existingScanCommodityPossibleName)) {
          return new RoomOpenHelper.ValidationResult(false, "scanCommodityPossibleName(jp.cyrinix.code.data.local.schema.LocalScanCommodityPossibleName).\n"
                  + " Expected:\n" + _infoScanCommodityPossibleName + "\n"
                  + " Found:\n" + _existingScanCommodityPossibleName);
        }
        // Expects makerName, imageUrl and averageScore nullable, plus two indices.
        final HashMap<String, TableInfo.Column> _columnsScanCommodity = new HashMap<String, TableInfo.Column>(9);
        _columnsScanCommodity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanCommodity.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanCommodity.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanCommodity.put("barcode", new TableInfo.Column("barcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanCommodity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanCommodity.put("makerName", new TableInfo.Column("makerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanCommodity.put("datableType", new TableInfo.Column("datableType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanCommodity.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanCommodity.put("averageScore", new TableInfo.Column("averageScore", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScanCommodity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScanCommodity = new HashSet<TableInfo.Index>(2);
        _indicesScanCommodity.add(new TableInfo.Index("index_scanCommodity_serverId", false, Arrays.asList("serverId"), Arrays.asList("ASC")));
        _indicesScanCommodity.add(new TableInfo.Index("index_scanCommodity_barcode", false, Arrays.asList("barcode"), Arrays.asList("ASC")));
        final TableInfo _infoScanCommodity = new TableInfo("scanCommodity", _columnsScanCommodity, _foreignKeysScanCommodity, _indicesScanCommodity);
        final TableInfo _existingScanCommodity = TableInfo.read(db, "scanCommodity");
        if (!_infoScanCommodity.equals(_existingScanCommodity)) {
          return new RoomOpenHelper.ValidationResult(false, "scanCommodity(jp.cyrinix.code.data.local.schema.LocalScanCommodity).\n"
                  + " Expected:\n" + _infoScanCommodity + "\n"
                  + " Found:\n" + _existingScanCommodity);
        }
        // Expects the cascading key to purchaseForceSatisfy.
        final HashMap<String, TableInfo.Column> _columnsPurchaseForceSatisfyCondition = new HashMap<String, TableInfo.Column>(3);
        _columnsPurchaseForceSatisfyCondition.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseForceSatisfyCondition.put("forceSatisfyId", new TableInfo.Column("forceSatisfyId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseForceSatisfyCondition.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseForceSatisfyCondition = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPurchaseForceSatisfyCondition.add(new TableInfo.ForeignKey("purchaseForceSatisfy", "CASCADE", "NO ACTION", Arrays.asList("forceSatisfyId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPurchaseForceSatisfyCondition = new HashSet<TableInfo.Index>(1);
        _indicesPurchaseForceSatisfyCondition.add(new TableInfo.Index("index_purchaseForceSatisfyCondition_forceSatisfyId", false, Arrays.asList("forceSatisfyId"), Arrays.asList("ASC")));
        final TableInfo _infoPurchaseForceSatisfyCondition = new TableInfo("purchaseForceSatisfyCondition", _columnsPurchaseForceSatisfyCondition, _foreignKeysPurchaseForceSatisfyCondition, _indicesPurchaseForceSatisfyCondition);
        final TableInfo _existingPurchaseForceSatisfyCondition = TableInfo.read(db, "purchaseForceSatisfyCondition");
        if (!_infoPurchaseForceSatisfyCondition.equals(_existingPurchaseForceSatisfyCondition)) {
          return new RoomOpenHelper.ValidationResult(false, "purchaseForceSatisfyCondition(jp.cyrinix.code.data.local.schema.LocalPurchaseForceSatisfyCondition).\n"
                  + " Expected:\n" + _infoPurchaseForceSatisfyCondition + "\n"
                  + " Found:\n" + _existingPurchaseForceSatisfyCondition);
        }
        // Expects only the barcode index.
        final HashMap<String, TableInfo.Column> _columnsPurchaseForceSatisfy = new HashMap<String, TableInfo.Column>(5);
        _columnsPurchaseForceSatisfy.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseForceSatisfy.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseForceSatisfy.put("targetType", new TableInfo.Column("targetType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseForceSatisfy.put("barcode", new TableInfo.Column("barcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseForceSatisfy.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseForceSatisfy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseForceSatisfy = new HashSet<TableInfo.Index>(1);
        _indicesPurchaseForceSatisfy.add(new TableInfo.Index("index_purchaseForceSatisfy_barcode", false, Arrays.asList("barcode"), Arrays.asList("ASC")));
        final TableInfo _infoPurchaseForceSatisfy = new TableInfo("purchaseForceSatisfy", _columnsPurchaseForceSatisfy, _foreignKeysPurchaseForceSatisfy, _indicesPurchaseForceSatisfy);
        final TableInfo _existingPurchaseForceSatisfy = TableInfo.read(db, "purchaseForceSatisfy");
        if (!_infoPurchaseForceSatisfy.equals(_existingPurchaseForceSatisfy)) {
          return new RoomOpenHelper.ValidationResult(false, "purchaseForceSatisfy(jp.cyrinix.code.data.local.schema.LocalPurchaseForceSatisfy).\n"
                  + " Expected:\n" + _infoPurchaseForceSatisfy + "\n"
                  + " Found:\n" + _existingPurchaseForceSatisfy);
        }
        // Expects barcode, commodityId, categoryId and receiptName nullable, and the serverId
        // index.
        final HashMap<String, TableInfo.Column> _columnsPurchaseItem = new HashMap<String, TableInfo.Column>(12);
        _columnsPurchaseItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseItem.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseItem.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseItem.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseItem.put("commodityId", new TableInfo.Column("commodityId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseItem.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseItem.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseItem.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseItem.put("adjustment", new TableInfo.Column("adjustment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseItem.put("priceMatchDetailId", new TableInfo.Column("priceMatchDetailId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseItem.put("receiptName", new TableInfo.Column("receiptName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseItem.put("unitPrice", new TableInfo.Column("unitPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseItem = new HashSet<TableInfo.Index>(1);
        _indicesPurchaseItem.add(new TableInfo.Index("index_purchaseItem_serverId", false, Arrays.asList("serverId"), Arrays.asList("ASC")));
        final TableInfo _infoPurchaseItem = new TableInfo("purchaseItem", _columnsPurchaseItem, _foreignKeysPurchaseItem, _indicesPurchaseItem);
        final TableInfo _existingPurchaseItem = TableInfo.read(db, "purchaseItem");
        if (!_infoPurchaseItem.equals(_existingPurchaseItem)) {
          return new RoomOpenHelper.ValidationResult(false, "purchaseItem(jp.cyrinix.code.data.local.schema.LocalPurchaseItem).\n"
                  + " Expected:\n" + _infoPurchaseItem + "\n"
                  + " Found:\n" + _existingPurchaseItem);
        }
        // Expects no index and no key.
        final HashMap<String, TableInfo.Column> _columnsPurchase = new HashMap<String, TableInfo.Column>(12);
        _columnsPurchase.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("serverExpenseId", new TableInfo.Column("serverExpenseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("purchasedAt", new TableInfo.Column("purchasedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("channel", new TableInfo.Column("channel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("shopId", new TableInfo.Column("shopId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("shopName", new TableInfo.Column("shopName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("purchaseImage", new TableInfo.Column("purchaseImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("appendable", new TableInfo.Column("appendable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchase = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchase = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchase = new TableInfo("purchase", _columnsPurchase, _foreignKeysPurchase, _indicesPurchase);
        final TableInfo _existingPurchase = TableInfo.read(db, "purchase");
        if (!_infoPurchase.equals(_existingPurchase)) {
          return new RoomOpenHelper.ValidationResult(false, "purchase(jp.cyrinix.code.data.local.schema.LocalPurchase).\n"
                  + " Expected:\n" + _infoPurchase + "\n"
                  + " Found:\n" + _existingPurchase);
        }
        // Expects imageUrl nullable and deeplinkUrl NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPopup = new HashMap<String, TableInfo.Column>(6);
        _columnsPopup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPopup.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPopup.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPopup.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPopup.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPopup.put("deeplinkUrl", new TableInfo.Column("deeplinkUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPopup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPopup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPopup = new TableInfo("popup", _columnsPopup, _foreignKeysPopup, _indicesPopup);
        final TableInfo _existingPopup = TableInfo.read(db, "popup");
        if (!_infoPopup.equals(_existingPopup)) {
          return new RoomOpenHelper.ValidationResult(false, "popup(jp.cyrinix.code.data.local.schema.LocalPopup).\n"
                  + " Expected:\n" + _infoPopup + "\n"
                  + " Found:\n" + _existingPopup);
        }
        // Expects both cascading keys. The HashSet ignores their order.
        final HashMap<String, TableInfo.Column> _columnsItemDetailScore = new HashMap<String, TableInfo.Column>(4);
        _columnsItemDetailScore.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemDetailScore.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemDetailScore.put("detailId", new TableInfo.Column("detailId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemDetailScore.put("score", new TableInfo.Column("score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItemDetailScore = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysItemDetailScore.add(new TableInfo.ForeignKey("purchaseItem", "CASCADE", "NO ACTION", Arrays.asList("itemId"), Arrays.asList("id")));
        _foreignKeysItemDetailScore.add(new TableInfo.ForeignKey("receiptInfoDetail", "CASCADE", "NO ACTION", Arrays.asList("detailId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesItemDetailScore = new HashSet<TableInfo.Index>(2);
        _indicesItemDetailScore.add(new TableInfo.Index("index_itemDetailScore_itemId", false, Arrays.asList("itemId"), Arrays.asList("ASC")));
        _indicesItemDetailScore.add(new TableInfo.Index("index_itemDetailScore_detailId", false, Arrays.asList("detailId"), Arrays.asList("ASC")));
        final TableInfo _infoItemDetailScore = new TableInfo("itemDetailScore", _columnsItemDetailScore, _foreignKeysItemDetailScore, _indicesItemDetailScore);
        final TableInfo _existingItemDetailScore = TableInfo.read(db, "itemDetailScore");
        if (!_infoItemDetailScore.equals(_existingItemDetailScore)) {
          return new RoomOpenHelper.ValidationResult(false, "itemDetailScore(jp.cyrinix.code.data.local.schema.LocalItemDetailScore).\n"
                  + " Expected:\n" + _infoItemDetailScore + "\n"
                  + " Found:\n" + _existingItemDetailScore);
        }
        // Expects the kind and serverId indices.
        final HashMap<String, TableInfo.Column> _columnsSpendingCategoryHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsSpendingCategoryHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpendingCategoryHistory.put("kind", new TableInfo.Column("kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpendingCategoryHistory.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpendingCategoryHistory.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpendingCategoryHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpendingCategoryHistory = new HashSet<TableInfo.Index>(2);
        _indicesSpendingCategoryHistory.add(new TableInfo.Index("index_spendingCategoryHistory_kind", false, Arrays.asList("kind"), Arrays.asList("ASC")));
        _indicesSpendingCategoryHistory.add(new TableInfo.Index("index_spendingCategoryHistory_serverId", false, Arrays.asList("serverId"), Arrays.asList("ASC")));
        final TableInfo _infoSpendingCategoryHistory = new TableInfo("spendingCategoryHistory", _columnsSpendingCategoryHistory, _foreignKeysSpendingCategoryHistory, _indicesSpendingCategoryHistory);
        final TableInfo _existingSpendingCategoryHistory = TableInfo.read(db, "spendingCategoryHistory");
        if (!_infoSpendingCategoryHistory.equals(_existingSpendingCategoryHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "spendingCategoryHistory(jp.cyrinix.code.data.local.schema.LocalSpendingCategoryHistory).\n"
                  + " Expected:\n" + _infoSpendingCategoryHistory + "\n"
                  + " Found:\n" + _existingSpendingCategoryHistory);
        }
        // Expects all nine columns NOT NULL and the purchasedAt index.
        final HashMap<String, TableInfo.Column> _columnsCalendarExpense = new HashMap<String, TableInfo.Column>(9);
        _columnsCalendarExpense.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarExpense.put("expenseId", new TableInfo.Column("expenseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarExpense.put("shopName", new TableInfo.Column("shopName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarExpense.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarExpense.put("purchasedAt", new TableInfo.Column("purchasedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarExpense.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarExpense.put("categoryKind", new TableInfo.Column("categoryKind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarExpense.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarExpense.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarExpense = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalendarExpense = new HashSet<TableInfo.Index>(1);
        _indicesCalendarExpense.add(new TableInfo.Index("index_calendarExpense_purchasedAt", false, Arrays.asList("purchasedAt"), Arrays.asList("ASC")));
        final TableInfo _infoCalendarExpense = new TableInfo("calendarExpense", _columnsCalendarExpense, _foreignKeysCalendarExpense, _indicesCalendarExpense);
        final TableInfo _existingCalendarExpense = TableInfo.read(db, "calendarExpense");
        if (!_infoCalendarExpense.equals(_existingCalendarExpense)) {
          return new RoomOpenHelper.ValidationResult(false, "calendarExpense(jp.cyrinix.code.data.local.schema.LocalCalendarExpense).\n"
                  + " Expected:\n" + _infoCalendarExpense + "\n"
                  + " Found:\n" + _existingCalendarExpense);
        }
        // Expects the earnedAt index.
        final HashMap<String, TableInfo.Column> _columnsCalendarIncome = new HashMap<String, TableInfo.Column>(7);
        _columnsCalendarIncome.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarIncome.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarIncome.put("earnedAt", new TableInfo.Column("earnedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarIncome.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarIncome.put("memo", new TableInfo.Column("memo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarIncome.put("categoryName", new TableInfo.Column("categoryName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarIncome.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarIncome = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalendarIncome = new HashSet<TableInfo.Index>(1);
        _indicesCalendarIncome.add(new TableInfo.Index("index_calendarIncome_earnedAt", false, Arrays.asList("earnedAt"), Arrays.asList("ASC")));
        final TableInfo _infoCalendarIncome = new TableInfo("calendarIncome", _columnsCalendarIncome, _foreignKeysCalendarIncome, _indicesCalendarIncome);
        final TableInfo _existingCalendarIncome = TableInfo.read(db, "calendarIncome");
        if (!_infoCalendarIncome.equals(_existingCalendarIncome)) {
          return new RoomOpenHelper.ValidationResult(false, "calendarIncome(jp.cyrinix.code.data.local.schema.LocalCalendarIncome).\n"
                  + " Expected:\n" + _infoCalendarIncome + "\n"
                  + " Found:\n" + _existingCalendarIncome);
        }
        // Expects the composite year, month index.
        final HashMap<String, TableInfo.Column> _columnsCalendarMonth = new HashMap<String, TableInfo.Column>(5);
        _columnsCalendarMonth.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarMonth.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarMonth.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarMonth.put("startDay", new TableInfo.Column("startDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarMonth.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarMonth = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalendarMonth = new HashSet<TableInfo.Index>(1);
        // Column order counts: an index on month, year fails this check.
        _indicesCalendarMonth.add(new TableInfo.Index("index_calendarMonth_year_month", false, Arrays.asList("year", "month"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoCalendarMonth = new TableInfo("calendarMonth", _columnsCalendarMonth, _foreignKeysCalendarMonth, _indicesCalendarMonth);
        final TableInfo _existingCalendarMonth = TableInfo.read(db, "calendarMonth");
        if (!_infoCalendarMonth.equals(_existingCalendarMonth)) {
          return new RoomOpenHelper.ValidationResult(false, "calendarMonth(jp.cyrinix.code.data.local.schema.LocalCalendarMonth).\n"
                  + " Expected:\n" + _infoCalendarMonth + "\n"
                  + " Found:\n" + _existingCalendarMonth);
        }
        // Expects three columns and no index.
        final HashMap<String, TableInfo.Column> _columnsCommoditySearchHistory = new HashMap<String, TableInfo.Column>(3);
        _columnsCommoditySearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommoditySearchHistory.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommoditySearchHistory.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommoditySearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommoditySearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommoditySearchHistory = new TableInfo("commoditySearchHistory", _columnsCommoditySearchHistory, _foreignKeysCommoditySearchHistory, _indicesCommoditySearchHistory);
        final TableInfo _existingCommoditySearchHistory = TableInfo.read(db, "commoditySearchHistory");
        if (!_infoCommoditySearchHistory.equals(_existingCommoditySearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "commoditySearchHistory(jp.cyrinix.code.data.local.schema.LocalCommoditySearchHistory).\n"
                  + " Expected:\n" + _infoCommoditySearchHistory + "\n"
                  + " Found:\n" + _existingCommoditySearchHistory);
        }
        // Expects the cascading key to receiptInfo.
        final HashMap<String, TableInfo.Column> _columnsReceiptInfoPayment = new HashMap<String, TableInfo.Column>(4);
        _columnsReceiptInfoPayment.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptInfoPayment.put("receiptInfoId", new TableInfo.Column("receiptInfoId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptInfoPayment.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptInfoPayment.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReceiptInfoPayment = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysReceiptInfoPayment.add(new TableInfo.ForeignKey("receiptInfo", "CASCADE", "NO ACTION", Arrays.asList("receiptInfoId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesReceiptInfoPayment = new HashSet<TableInfo.Index>(1);
        _indicesReceiptInfoPayment.add(new TableInfo.Index("index_receiptInfoPayment_receiptInfoId", false, Arrays.asList("receiptInfoId"), Arrays.asList("ASC")));
        final TableInfo _infoReceiptInfoPayment = new TableInfo("receiptInfoPayment", _columnsReceiptInfoPayment, _foreignKeysReceiptInfoPayment, _indicesReceiptInfoPayment);
        final TableInfo _existingReceiptInfoPayment = TableInfo.read(db, "receiptInfoPayment");
        if (!_infoReceiptInfoPayment.equals(_existingReceiptInfoPayment)) {
          return new RoomOpenHelper.ValidationResult(false, "receiptInfoPayment(jp.cyrinix.code.data.local.schema.LocalReceiptInfoPayment).\n"
                  + " Expected:\n" + _infoReceiptInfoPayment + "\n"
                  + " Found:\n" + _existingReceiptInfoPayment);
        }
        // Expects the cascading key to receiptInfo.
        final HashMap<String, TableInfo.Column> _columnsReceiptInfoPoint = new HashMap<String, TableInfo.Column>(5);
        _columnsReceiptInfoPoint.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptInfoPoint.put("receiptInfoId", new TableInfo.Column("receiptInfoId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptInfoPoint.put("cardType", new TableInfo.Column("cardType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptInfoPoint.put("cardNum", new TableInfo.Column("cardNum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptInfoPoint.put("availablePoint", new TableInfo.Column("availablePoint", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReceiptInfoPoint = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysReceiptInfoPoint.add(new TableInfo.ForeignKey("receiptInfo", "CASCADE", "NO ACTION", Arrays.asList("receiptInfoId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesReceiptInfoPoint = new HashSet<TableInfo.Index>(1);
        _indicesReceiptInfoPoint.add(new TableInfo.Index("index_receiptInfoPoint_receiptInfoId", false, Arrays.asList("receiptInfoId"), Arrays.asList("ASC")));
        final TableInfo _infoReceiptInfoPoint = new TableInfo("receiptInfoPoint", _columnsReceiptInfoPoint, _foreignKeysReceiptInfoPoint, _indicesReceiptInfoPoint);
        final TableInfo _existingReceiptInfoPoint = TableInfo.read(db, "receiptInfoPoint");
        if (!_infoReceiptInfoPoint.equals(_existingReceiptInfoPoint)) {
          return new RoomOpenHelper.ValidationResult(false, "receiptInfoPoint(jp.cyrinix.code.data.local.schema.LocalReceiptInfoPoint).\n"
                  + " Expected:\n" + _infoReceiptInfoPoint + "\n"
                  + " Found:\n" + _existingReceiptInfoPoint);
        }
        // Expects myLikeId as the only nullable column, plus two indices.
        final HashMap<String, TableInfo.Column> _columnsUserReview = new HashMap<String, TableInfo.Column>(14);
        _columnsUserReview.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserReview.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserReview.put("myReview", new TableInfo.Column("myReview", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserReview.put("commodityId", new TableInfo.Column("commodityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserReview.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserReview.put("likes", new TableInfo.Column("likes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserReview.put("myLikeId", new TableInfo.Column("myLikeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserReview.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserReview.put("sexId", new TableInfo.Column("sexId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserReview.put("address1Id", new TableInfo.Column("address1Id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserReview.put("score", new TableInfo.Column("score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserReview.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserReview.put("reviewKind", new TableInfo.Column("reviewKind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserReview.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserReview = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserReview = new HashSet<TableInfo.Index>(2);
        _indicesUserReview.add(new TableInfo.Index("index_userReview_serverId", false, Arrays.asList("serverId"), Arrays.asList("ASC")));
        _indicesUserReview.add(new TableInfo.Index("index_userReview_commodityId", false, Arrays.asList("commodityId"), Arrays.asList("ASC")));
        final TableInfo _infoUserReview = new TableInfo("userReview", _columnsUserReview, _foreignKeysUserReview, _indicesUserReview);
        final TableInfo _existingUserReview = TableInfo.read(db, "userReview");
        if (!_infoUserReview.equals(_existingUserReview)) {
          return new RoomOpenHelper.ValidationResult(false, "userReview(jp.cyrinix.code.data.local.schema.LocalUserReview).\n"
                  + " Expected:\n" + _infoUserReview + "\n"
                  + " Found:\n" + _existingUserReview);
        }
        // Expects four nullable columns and the commodityId index.
        final HashMap<String, TableInfo.Column> _columnsReviewCommodity = new HashMap<String, TableInfo.Column>(15);
        _columnsReviewCommodity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewCommodity.put("commodityId", new TableInfo.Column("commodityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewCommodity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewCommodity.put("makerName", new TableInfo.Column("makerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewCommodity.put("barcode", new TableInfo.Column("barcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewCommodity.put("averageScore", new TableInfo.Column("averageScore", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewCommodity.put("universe", new TableInfo.Column("universe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewCommodity.put("commentNumber", new TableInfo.Column("commentNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewCommodity.put("purchaseRank", new TableInfo.Column("purchaseRank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewCommodity.put("reviewRank", new TableInfo.Column("reviewRank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewCommodity.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewCommodity.put("categoryName", new TableInfo.Column("categoryName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewCommodity.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewCommodity.put("lastPurchasedItemId", new TableInfo.Column("lastPurchasedItemId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewCommodity.put("lastPurchasedAt", new TableInfo.Column("lastPurchasedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReviewCommodity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReviewCommodity = new HashSet<TableInfo.Index>(1);
        _indicesReviewCommodity.add(new TableInfo.Index("index_reviewCommodity_commodityId", false, Arrays.asList("commodityId"), Arrays.asList("ASC")));
        final TableInfo _infoReviewCommodity = new TableInfo("reviewCommodity", _columnsReviewCommodity, _foreignKeysReviewCommodity, _indicesReviewCommodity);
        final TableInfo _existingReviewCommodity = TableInfo.read(db, "reviewCommodity");
        if (!_infoReviewCommodity.equals(_existingReviewCommodity)) {
          return new RoomOpenHelper.ValidationResult(false, "reviewCommodity(jp.cyrinix.code.data.local.schema.LocalReviewCommodity).\n"
                  + " Expected:\n" + _infoReviewCommodity + "\n"
                  + " Found:\n" + _existingReviewCommodity);
        }
        // Expects minChargeValue and maxChargeValue with default "0".
        final HashMap<String, TableInfo.Column> _columnsShard = new HashMap<String, TableInfo.Column>(8);
        _columnsShard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShard.put("currentCharge", new TableInfo.Column("currentCharge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShard.put("consumable", new TableInfo.Column("consumable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShard.put("dailyLimit", new TableInfo.Column("dailyLimit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShard.put("dailyRemaining", new TableInfo.Column("dailyRemaining", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShard.put("consumePoint", new TableInfo.Column("consumePoint", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShard.put("minChargeValue", new TableInfo.Column("minChargeValue", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsShard.put("maxChargeValue", new TableInfo.Column("maxChargeValue", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShard = new TableInfo("shard", _columnsShard, _foreignKeysShard, _indicesShard);
        final TableInfo _existingShard = TableInfo.read(db, "shard");
        if (!_infoShard.equals(_existingShard)) {
          return new RoomOpenHelper.ValidationResult(false, "shard(jp.cyrinix.code.data.local.schema.LocalShard).\n"
                  + " Expected:\n" + _infoShard + "\n"
                  + " Found:\n" + _existingShard);
        }
        // Expects isLoadedAsAllTab to default to "1" and createdAt to "0".
        final HashMap<String, TableInfo.Column> _columnsPrideMex = new HashMap<String, TableInfo.Column>(9);
        _columnsPrideMex.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The default must be 1 in the live table, matching the DDL.
        _columnsPrideMex.put("isLoadedAsAllTab", new TableInfo.Column("isLoadedAsAllTab", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsPrideMex.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrideMex.put("expenseId", new TableInfo.Column("expenseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrideMex.put("shopName", new TableInfo.Column("shopName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrideMex.put("shopChannelId", new TableInfo.Column("shopChannelId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrideMex.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPrideMex.put("purchasedAt", new TableInfo.Column("purchasedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrideMex.put("purchaseImageUrl", new TableInfo.Column("purchaseImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrideMex = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrideMex = new HashSet<TableInfo.Index>(2);
        _indicesPrideMex.add(new TableInfo.Index("index_prideMex_isLoadedAsAllTab", false, Arrays.asList("isLoadedAsAllTab"), Arrays.asList("ASC")));
        _indicesPrideMex.add(new TableInfo.Index("index_prideMex_expenseId", false, Arrays.asList("expenseId"), Arrays.asList("ASC")));
        final TableInfo _infoPrideMex = new TableInfo("prideMex", _columnsPrideMex, _foreignKeysPrideMex, _indicesPrideMex);
        final TableInfo _existingPrideMex = TableInfo.read(db, "prideMex");
        if (!_infoPrideMex.equals(_existingPrideMex)) {
          return new RoomOpenHelper.ValidationResult(false, "prideMex(jp.cyrinix.code.data.local.schema.LocalPrideMex).\n"
                  + " Expected:\n" + _infoPrideMex + "\n"
                  + " Found:\n" + _existingPrideMex);
        }
        // Expects the cascading key to prideMex and both indices.
        final HashMap<String, TableInfo.Column> _columnsPrideMexItem = new HashMap<String, TableInfo.Column>(4);
        _columnsPrideMexItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrideMexItem.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrideMexItem.put("prideMexId", new TableInfo.Column("prideMexId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrideMexItem.put("commodityId", new TableInfo.Column("commodityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrideMexItem = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPrideMexItem.add(new TableInfo.ForeignKey("prideMex", "CASCADE", "NO ACTION", Arrays.asList("prideMexId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPrideMexItem = new HashSet<TableInfo.Index>(2);
        _indicesPrideMexItem.add(new TableInfo.Index("index_prideMexItem_serverId", false, Arrays.asList("serverId"), Arrays.asList("ASC")));
        _indicesPrideMexItem.add(new TableInfo.Index("index_prideMexItem_prideMexId", false, Arrays.asList("prideMexId"), Arrays.asList("ASC")));
        final TableInfo _infoPrideMexItem = new TableInfo("prideMexItem", _columnsPrideMexItem, _foreignKeysPrideMexItem, _indicesPrideMexItem);
        final TableInfo _existingPrideMexItem = TableInfo.read(db, "prideMexItem");
        if (!_infoPrideMexItem.equals(_existingPrideMexItem)) {
          return new RoomOpenHelper.ValidationResult(false, "prideMexItem(jp.cyrinix.code.data.local.schema.LocalPrideMexItem).\n"
                  + " Expected:\n" + _infoPrideMexItem + "\n"
                  + " Found:\n" + _existingPrideMexItem);
        }
        // The expected column uses the bare name index, with no backticks.
        final HashMap<String, TableInfo.Column> _columnsPrideMexReceiptImage = new HashMap<String, TableInfo.Column>(4);
        _columnsPrideMexReceiptImage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrideMexReceiptImage.put("prideMexId", new TableInfo.Column("prideMexId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrideMexReceiptImage.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrideMexReceiptImage.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrideMexReceiptImage = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPrideMexReceiptImage.add(new TableInfo.ForeignKey("prideMex", "CASCADE", "NO ACTION", Arrays.asList("prideMexId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPrideMexReceiptImage = new HashSet<TableInfo.Index>(1);
        _indicesPrideMexReceiptImage.add(new TableInfo.Index("index_prideMexReceiptImage_prideMexId", false, Arrays.asList("prideMexId"), Arrays.asList("ASC")));
        final TableInfo _infoPrideMexReceiptImage = new TableInfo("prideMexReceiptImage", _columnsPrideMexReceiptImage, _foreignKeysPrideMexReceiptImage, _indicesPrideMexReceiptImage);
        final TableInfo _existingPrideMexReceiptImage = TableInfo.read(db, "prideMexReceiptImage");
        if (!_infoPrideMexReceiptImage.equals(_existingPrideMexReceiptImage)) {
          return new RoomOpenHelper.ValidationResult(false, "prideMexReceiptImage(jp.cyrinix.code.data.local.schema.LocalPrideMexReceiptImage).\n"
                  + " Expected:\n" + _infoPrideMexReceiptImage + "\n"
                  + " Found:\n" + _existingPrideMexReceiptImage);
        }
        // The map ends up with the eleven declared columns, plus prideMexId and the six
        // RECORD_DAO_REVIEW_COLUMNS entries, which together match what createAllTables leaves in
        // the table.
        final HashMap<String, TableInfo.Column> _columnsPrideMexReview = new HashMap<String, TableInfo.Column>(12);
        _columnsPrideMexReview.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrideMexReview.put("commodityId", new TableInfo.Column("commodityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrideMexReview.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrideMexReview.put("markerName", new TableInfo.Column("markerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrideMexReview.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrideMexReview.put("score", new TableInfo.Column("score", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrideMexReview.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrideMexReview.put("averageScore", new TableInfo.Column("averageScore", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrideMexReview.put("universe", new TableInfo.Column("universe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrideMexReview.put("commentNumber", new TableInfo.Column("commentNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrideMexReview.put("justReviewed", new TableInfo.Column("justReviewed", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // RecordDao's findIdByKey and existsById pick review rows by prideMexId; nothing writes it.
        _columnsPrideMexReview.put("prideMexId", new TableInfo.Column("prideMexId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Uses the same strings createAllTables appended, each parsed by putColumn as nullable
        // with no default.
        for (String column : RECORD_DAO_REVIEW_COLUMNS) putColumn(_columnsPrideMexReview, column);
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrideMexReview = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrideMexReview = new HashSet<TableInfo.Index>(3);
        _indicesPrideMexReview.add(new TableInfo.Index("index_prideMexReview_commodityId", false, Arrays.asList("commodityId"), Arrays.asList("ASC")));
        _indicesPrideMexReview.add(new TableInfo.Index("index_prideMexReview_score", false, Arrays.asList("score"), Arrays.asList("ASC")));
        _indicesPrideMexReview.add(new TableInfo.Index("index_prideMexReview_justReviewed", false, Arrays.asList("justReviewed"), Arrays.asList("ASC")));
        final TableInfo _infoPrideMexReview = new TableInfo("prideMexReview", _columnsPrideMexReview, _foreignKeysPrideMexReview, _indicesPrideMexReview);
        final TableInfo _existingPrideMexReview = TableInfo.read(db, "prideMexReview");
        if (!_infoPrideMexReview.equals(_existingPrideMexReview)) {
          return new RoomOpenHelper.ValidationResult(false, "prideMexReview(jp.cyrinix.code.data.local.schema.LocalPrideMexReview).\n"
                  + " Expected:\n" + _infoPrideMexReview + "\n"
                  + " Found:\n" + _existingPrideMexReview);
        }
        // Expects the cascading key to prideMexReview and both indices.
        final HashMap<String, TableInfo.Column> _columnsPrideMexReviewImage = new HashMap<String, TableInfo.Column>(6);
        _columnsPrideMexReviewImage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrideMexReviewImage.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrideMexReviewImage.put("prideMexReviewId", new TableInfo.Column("prideMexReviewId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrideMexReviewImage.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrideMexReviewImage.put("kind", new TableInfo.Column("kind", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrideMexReviewImage.put("isPublic", new TableInfo.Column("isPublic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrideMexReviewImage = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPrideMexReviewImage.add(new TableInfo.ForeignKey("prideMexReview", "CASCADE", "NO ACTION", Arrays.asList("prideMexReviewId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPrideMexReviewImage = new HashSet<TableInfo.Index>(2);
        _indicesPrideMexReviewImage.add(new TableInfo.Index("index_prideMexReviewImage_serverId", false, Arrays.asList("serverId"), Arrays.asList("ASC")));
        _indicesPrideMexReviewImage.add(new TableInfo.Index("index_prideMexReviewImage_prideMexReviewId", false, Arrays.asList("prideMexReviewId"), Arrays.asList("ASC")));
        final TableInfo _infoPrideMexReviewImage = new TableInfo("prideMexReviewImage", _columnsPrideMexReviewImage, _foreignKeysPrideMexReviewImage, _indicesPrideMexReviewImage);
        final TableInfo _existingPrideMexReviewImage = TableInfo.read(db, "prideMexReviewImage");
        if (!_infoPrideMexReviewImage.equals(_existingPrideMexReviewImage)) {
          return new RoomOpenHelper.ValidationResult(false, "prideMexReviewImage(jp.cyrinix.code.data.local.schema.LocalPrideMexReviewImage).\n"
                  + " Expected:\n" + _infoPrideMexReviewImage + "\n"
                  + " Found:\n" + _existingPrideMexReviewImage);
        }
        // prideMexPageInfo expects the keyword-named column offset, compared by its bare name.
        final HashMap<String, TableInfo.Column> _columnsPrideMexPageInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsPrideMexPageInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrideMexPageInfo.put("tab", new TableInfo.Column("tab", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrideMexPageInfo.put("offset", new TableInfo.Column("offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The page-info columns are parsed the same way, so the live table must also hold
        // prideMexId, commentNumber and review as nullable INTEGER columns.
        for (String column : RECORD_DAO_PAGE_INFO_COLUMNS) putColumn(_columnsPrideMexPageInfo, column);
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrideMexPageInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrideMexPageInfo = new HashSet<TableInfo.Index>(1);
        _indicesPrideMexPageInfo.add(new TableInfo.Index("index_prideMexPageInfo_tab", false, Arrays.asList("tab"), Arrays.asList("ASC")));
        final TableInfo _infoPrideMexPageInfo = new TableInfo("prideMexPageInfo", _columnsPrideMexPageInfo, _foreignKeysPrideMexPageInfo, _indicesPrideMexPageInfo);
        final TableInfo _existingPrideMexPageInfo = TableInfo.read(db, "prideMexPageInfo");
        if (!_infoPrideMexPageInfo.equals(_existingPrideMexPageInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "prideMexPageInfo(jp.cyrinix.code.data.local.schema.LocalPrideMexPageInfo).\n"
                  + " Expected:\n" + _infoPrideMexPageInfo + "\n"
                  + " Found:\n" + _existingPrideMexPageInfo);
        }
        // Expects two NOT NULL columns besides id.
        final HashMap<String, TableInfo.Column> _columnsUserAquos = new HashMap<String, TableInfo.Column>(3);
        _columnsUserAquos.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAquos.put("sptvid", new TableInfo.Column("sptvid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAquos.put("isTermAgreed", new TableInfo.Column("isTermAgreed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserAquos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserAquos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserAquos = new TableInfo("userAquos", _columnsUserAquos, _foreignKeysUserAquos, _indicesUserAquos);
        final TableInfo _existingUserAquos = TableInfo.read(db, "userAquos");
        if (!_infoUserAquos.equals(_existingUserAquos)) {
          return new RoomOpenHelper.ValidationResult(false, "userAquos(jp.cyrinix.code.data.local.schema.LocalUserAquos).\n"
                  + " Expected:\n" + _infoUserAquos + "\n"
                  + " Found:\n" + _existingUserAquos);
        }
        // Reached only when every table matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5bbc59fc0e3781ae61ee1103d355610e", "3a8eb6df397c3eb75f2917603254df28");
    // The name comes from the builder configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides which SQLite implementation backs the helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Returns the same object as userReviewDao(), so both getters share one cached
  // ScanHistoryDaoImpl.
  @Override
  public UserReviewDao userReviewDao2() {
    return userReviewDao();
  }

  @Override
  public UserAquoDao userAquoDao() {
    if (_userAquoDao != null) {
      return _userAquoDao;
    } else {
      synchronized(this) {
        if(_userAquoDao == null) {
          _userAquoDao = new UserAquoDaoImpl(this);
        }
        return _userAquoDao;
      }
    }
  }

  @Override
  public ShardDao shardDao() {
    if (_shardDao != null) {
      return _shardDao;
    } else {
      synchronized(this) {
        if(_shardDao == null) {
          _shardDao = new ShardDaoImpl(this);
        }
        return _shardDao;
      }
    }
  }

  @Override
  public ShopChannelDao shopChannelDao() {
    if (_shopChannelDao != null) {
      return _shopChannelDao;
    } else {
      synchronized(this) {
        if(_shopChannelDao == null) {
          _shopChannelDao = new ShopChannelDaoImpl(this);
        }
        return _shopChannelDao;
      }
    }
  }

  @Override
  public SizeOfChildrenMasterDao sizeOfChildrenMasterDao() {
    if (_sizeOfChildrenMasterDao != null) {
      return _sizeOfChildrenMasterDao;
    } else {
      synchronized(this) {
        if(_sizeOfChildrenMasterDao == null) {
          _sizeOfChildrenMasterDao = new SizeOfChildrenMasterDaoImpl(this);
        }
        return _sizeOfChildrenMasterDao;
      }
    }
  }

  @Override
  public MasterListDao masterListDao() {
    if (_masterListDao != null) {
      return _masterListDao;
    } else {
      synchronized(this) {
        if(_masterListDao == null) {
          _masterListDao = new SizeOfFamilyDaoImpl(this);
        }
        return _masterListDao;
      }
    }
  }

  @Override
  public LocalSpendingCategoryDao localSpendingCategoryDao() {
    if (_spendingCategoryDao != null) {
      return _spendingCategoryDao;
    } else {
      synchronized(this) {
        if(_spendingCategoryDao == null) {
          _spendingCategoryDao = new LocalSpendingCategoryDao_Impl(this);
        }
        return _spendingCategoryDao;
      }
    }
  }

  @Override
  public SpendingCategoryDao spendingCategoryDao() {
    if (_spendingCategoryDao2 != null) {
      return _spendingCategoryDao2;
    } else {
      synchronized(this) {
        if(_spendingCategoryDao2 == null) {
          _spendingCategoryDao2 = new SpendingCategoryDaoImpl(this);
        }
        return _spendingCategoryDao2;
      }
    }
  }

  // Deletes every row of every table but keeps the schema, the views, the triggers and the
  // identity row.
  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses RoomDatabase's transaction so the invalidation tracker takes part in it.
      super.beginTransaction();
      // Postpones foreign-key checks until commit, so the deletes need not follow parent and child
      // order. SQLite resets the setting when the transaction ends.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Deleting receiptInfo first cascades to its details, payments and points, so the later
      // DELETE statements on those tables find fewer rows.
      _db.execSQL("DELETE FROM `receiptInfo`");
      _db.execSQL("DELETE FROM `receiptInfoDetail`");
      _db.execSQL("DELETE FROM `receiptInfoSummary`");
      _db.execSQL("DELETE FROM `purchaseCategory`");
      _db.execSQL("DELETE FROM `shopChannel`");
      _db.execSQL("DELETE FROM `scanHistory`");
      _db.execSQL("DELETE FROM `commodity`");
      _db.execSQL("DELETE FROM `questTask`");
      _db.execSQL("DELETE FROM `quest`");
      _db.execSQL("DELETE FROM `campaign`");
      _db.execSQL("DELETE FROM `preference`");
      _db.execSQL("DELETE FROM `announcement`");
      _db.execSQL("DELETE FROM `message`");
      _db.execSQL("DELETE FROM `profile`");
      _db.execSQL("DELETE FROM `commoditySelection`");
      _db.execSQL("DELETE FROM `gartaNia`");
      _db.execSQL("DELETE FROM `reward`");
      _db.execSQL("DELETE FROM `questLabel`");
      _db.execSQL("DELETE FROM `sybeTra`");
      _db.execSQL("DELETE FROM `sexMaster`");
      _db.execSQL("DELETE FROM `employmentTypeMaster`");
      _db.execSQL("DELETE FROM `jobKindMaster`");
      _db.execSQL("DELETE FROM `marriageStatusMaster`");
      _db.execSQL("DELETE FROM `sizeOfChildrenMaster`");
      _db.execSQL("DELETE FROM `sizeOfFamilyMaster`");
      _db.execSQL("DELETE FROM `spendingCategory`");
      _db.execSQL("DELETE FROM `receiptImage`");
      _db.execSQL("DELETE FROM `scanCommodityPossibleName`");
      _db.execSQL("DELETE FROM `scanCommodity`");
      _db.execSQL("DELETE FROM `purchaseForceSatisfyCondition`");
      _db.execSQL("DELETE FROM `purchaseForceSatisfy`");
      _db.execSQL("DELETE FROM `purchaseItem`");
      _db.execSQL("DELETE FROM `purchase`");
      _db.execSQL("DELETE FROM `popup`");
      _db.execSQL("DELETE FROM `itemDetailScore`");
      _db.execSQL("DELETE FROM `spendingCategoryHistory`");
      _db.execSQL("DELETE FROM `calendarExpense`");
      _db.execSQL("DELETE FROM `calendarIncome`");
      _db.execSQL("DELETE FROM `calendarMonth`");
      _db.execSQL("DELETE FROM `commoditySearchHistory`");
      _db.execSQL("DELETE FROM `receiptInfoPayment`");
      _db.execSQL("DELETE FROM `receiptInfoPoint`");
      _db.execSQL("DELETE FROM `userReview`");
      _db.execSQL("DELETE FROM `reviewCommodity`");
      _db.execSQL("DELETE FROM `shard`");
      // Cascades to prideMexItem and prideMexReceiptImage. prideMex_once fires only on insert, so
      // it plays no part here.
      _db.execSQL("DELETE FROM `prideMex`");
      _db.execSQL("DELETE FROM `prideMexItem`");
      _db.execSQL("DELETE FROM `prideMexReceiptImage`");
      _db.execSQL("DELETE FROM `prideMexReview`");
      _db.execSQL("DELETE FROM `prideMexReviewImage`");
      _db.execSQL("DELETE FROM `prideMexPageInfo`");
      _db.execSQL("DELETE FROM `userAquos`");
      // Marks success only after every DELETE has run. If any one throws, endTransaction rolls all
      // of them back.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back. Either way, the cleanup below still runs.
      super.endTransaction();
      // Forces the log into the main file so deleted pages are no longer held in the WAL. The
      // returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller is still in one.
      // The file then keeps its size until a later vacuum.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
