/*
 * Announcement operations in suspend form: list retrieval, dismissal by id, and popup retrieval.
 * Each returns the result or the suspension marker and resumes the supplied continuation later.
 */
package data.remote;

import java.io.IOException;
import java.util.List;

import jp.cyrinix.code.api.response.announcement.AnnouncementResponseItem;
import jp.cyrinix.code.api.response.announcement.PopupResponseContent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** お知らせAPIの公開インターフェース。 */
public interface AnnouncementApi {
    Object getAnnouncements(@NotNull Continuation<? super List<AnnouncementResponseItem>> continuation);

    /**
     * The announcement id is a long, and completion with Unit carries no data. Only this method
     * declares IOException.
     */
    Object dismissAnnouncement(long id, @NotNull Continuation<? super Unit> continuation) throws IOException;

    Object getPopup(@NotNull Continuation<? super PopupResponseContent> continuation);
}
