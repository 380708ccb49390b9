/*
 * Point-log reads by suspend call: one PointLog by long id, or a PointLogsData page filtered by a
 * required type, an optional reasonable type and an optional query.
 */
package app.repository;

import java.text.ParseException;

import jp.cyrinix.code.model.pointlog.PointLog;
import jp.cyrinix.code.model.pointlog.PointLogReasonableTypeEnum;
import jp.cyrinix.code.model.pointlog.PointLogTypeEnum;
import jp.cyrinix.code.model.pointlog.PointLogsData;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PointLogRepository2 {
    Object fetchPointLog(long pointLogId, @NotNull Continuation<? super PointLog> continuation) throws ParseException;

    /**
     * Both arguments after the type may be null, and page is a plain int; like fetchPointLog, this
     * may throw ParseException.
     */
    Object fetchPointLogs(@NotNull PointLogTypeEnum pointLogTypeEnum, @Nullable PointLogReasonableTypeEnum pointLogReasonableTypeEnum, @Nullable String query, int page, @NotNull Continuation<? super PointLogsData> continuation) throws ParseException;
}
