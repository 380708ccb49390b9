/*
 * Announcements as three Flow streams (a List, an Integer count and a Boolean flag) plus two
 * suspend calls that complete with Unit, one of them keyed by a long announcement id.
 */
package app.repository;

import java.io.IOException;
import java.util.List;

import jp.cyrinix.code.model.announcement.Announcement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AnnouncementRepository {
    /**
     * Only this call declares IOException; refreshAnnouncements declares no checked exception.
     */
    Object markAnnouncementRead(long announcementId, @NotNull Continuation<? super Unit> continuation) throws IOException;

    @NotNull
    kotlinx.coroutines.flow.Flow<Boolean> observeHasNew();

    @NotNull
    kotlinx.coroutines.flow.Flow<List<Announcement>> observeAnnouncements();

    @NotNull
    kotlinx.coroutines.flow.Flow<Integer> observeUnreadCount();
    Object refreshAnnouncements(@NotNull Continuation<? super Unit> continuation);
}
