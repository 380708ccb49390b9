/*
 * Declares the app's Room database and is the single place to obtain each data-access object. Room
 * generates a subclass that implements every abstract accessor. Callers build one instance with
 * Room's builder and call an accessor to reach a DAO, and all DAOs run against that same database.
 * The version number ties the stored schema to this class, so a schema change, a version bump and
 * a matching migration belong together. Adding a DAO means adding an abstract method here that
 * returns the DAO type.
 */
package jp.cyrinix.code.data.local.database;

import app.calendar.db.SpendingCategoryDao;
import app.calendar.db.MessageDao;
import app.calendar.db.RecordDao;
import app.calendar.db.SettingDao;
import app.calendar.db.PreferenceDao;
import app.calendar.db.LocalProfileDao;
import app.calendar.db.PurchaseDao;
import app.calendar.db.ShopDao;
import app.calendar.db.ItemDao;
import app.calendar.db.QuestDao;
import app.calendar.db.EntryDao;
import app.calendar.db.FlagDao;
import app.calendar.db.UserAquoDao;
import app.calendar.db.FlaggedItemDao;
import app.calendar.db.ReceiptImageDao;
import app.calendar.db.MaintenanceDao;
import app.calendar.db.CampaignDao;
import app.calendar.db.RewardDao;
import app.calendar.db.CommodityDao;
import app.calendar.db.CartDao;
import app.calendar.db.ReviewDao;
import app.calendar.db.UserReviewDao;
import app.calendar.db.ReviewCacheDao;
import app.calendar.db.SexMasterDao;
import app.calendar.db.SavedItemDao;
import app.calendar.db.ShardDao;
import app.calendar.db.EmploymentTypeDao;
import app.calendar.db.ShopChannelDao;
import app.calendar.db.ItemDetailScoreDao;
import app.calendar.db.SizeOfChildrenMasterDao;
import app.calendar.db.JobKindMasterDao;
import app.calendar.db.MasterListDao;
import app.calendar.db.MarriageStatusDao;
import app.calendar.db.LocalSpendingCategoryDao;
import app.calendar.db.NoteDao;

import dao.ExternalUserDao;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import org.jetbrains.annotations.NotNull;

/**
 * Room compares this number with the version recorded on the device when it opens the database. If
 * they differ and the builder supplies no migration path, opening fails unless destructive
 * migration was allowed.
 */
@Database(version = 49)
@TypeConverters()
public abstract class CODEDatabase extends RoomDatabase {
    /**
     * Every accessor is marked non-null, and Room's generated subclass returns a DAO
     * implementation for each one.
     */
    @NotNull()
    public abstract EntryDao entryDao();

    @NotNull()
    public abstract UserAquoDao userAquoDao();

    @NotNull()
    public abstract ReceiptImageDao receiptImageDao();

    @NotNull()
    public abstract CampaignDao campaignDao();

    @NotNull()
    public abstract CommodityDao commodityDao();

    @NotNull()
    public abstract ReviewDao reviewDao();

    @NotNull()
    public abstract ReviewCacheDao reviewCacheDao();

    @NotNull()
    public abstract SavedItemDao savedItemDao();

    @NotNull()
    public abstract EmploymentTypeDao employmentTypeDao();

    @NotNull()
    public abstract ItemDetailScoreDao itemDetailScoreDao();

    @NotNull()
    public abstract JobKindMasterDao jobKindMasterDao();

    @NotNull()
    public abstract MarriageStatusDao marriageStatusDao();

    @NotNull()
    public abstract NoteDao noteDao();

    @NotNull()
    public abstract MessageDao messageDao();

    @NotNull()
    public abstract RecordDao recordDao();

    @NotNull()
    public abstract SettingDao settingDao();

    @NotNull()
    public abstract PreferenceDao preferenceDao();

    /**
     * LocalProfileDao, QuestDao, ShopChannelDao, LocalSpendingCategoryDao, ItemDetailScoreDao and
     * RewardDao are separate imported types. Keep each
     * accessor's return type paired with its own DAO.
     */
    @NotNull()
    public abstract LocalProfileDao localProfileDao();

    @NotNull()
    public abstract PurchaseDao purchaseDao();

    @NotNull()
    public abstract ShopDao shopDao();

    @NotNull()
    public abstract ItemDao itemDao();

    @NotNull()
    public abstract QuestDao questDao();

    @NotNull()
    public abstract FlagDao flagDao();

    @NotNull()
    public abstract FlaggedItemDao flaggedItemDao();

    @NotNull()
    public abstract MaintenanceDao maintenanceDao();

    @NotNull()
    public abstract RewardDao rewardDao();

    @NotNull()
    public abstract CartDao cartDao();

    @NotNull()
    public abstract UserReviewDao userReviewDao();

    @NotNull()
    public abstract SexMasterDao sexMasterDao();

    @NotNull()
    public abstract ShardDao shardDao();

    @NotNull()
    public abstract ShopChannelDao shopChannelDao();

    @NotNull()
    public abstract SizeOfChildrenMasterDao sizeOfChildrenMasterDao();

    @NotNull()
    public abstract MasterListDao masterListDao();

    @NotNull()
    public abstract LocalSpendingCategoryDao localSpendingCategoryDao();

    @NotNull()
    public abstract SpendingCategoryDao spendingCategoryDao();

    /**
     * Returns the same DAO type as userReviewDao, so both accessors reach the same set of queries.
     */
    @NotNull()
    public abstract UserReviewDao userReviewDao2();

    /**
     * ExternalUserDao comes from a different package than the other DAOs, but Room still
     * implements it here because it is declared on this database.
     */
    @NotNull()
    public abstract ExternalUserDao externalUserDao();
}
