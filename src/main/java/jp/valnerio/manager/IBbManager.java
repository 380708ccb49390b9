/*
 * Callbacks a delegate implements to receive beacon events: a detection carrying battery level,
 * group, user-group and content lists and a string extras map; an exit carrying the same lists
 * without battery or extras; location updates; and error codes with messages. Every list, map and
 * location parameter is declared non-null, though the lists may still be empty.
 */
package jp.valnerio.manager;

import errors.BbErrorCode;

import android.location.Location;

import java.util.List;
import java.util.Map;

import jp.valnerio.entities.coordination.ContentInfo;
import jp.valnerio.entities.coordination.GroupInfo;
import jp.valnerio.entities.coordination.UserGroupInfo;

import org.jetbrains.annotations.NotNull;

/**
 * ビーコンバンクデバイスのビーコン検知／未検知時にデリゲートにコールバックさせるや通知するインターフェース定義
 */
public interface IBbManager {
    /**
     * ビーコンを検知した時に呼び出すメソッド
     * @param batteryLevel ビーコンの電池残量
     */
    void didBeaconFound(long beaconId, int batteryLevel,
                        @NotNull List<GroupInfo> groupsList,
                        @NotNull List<UserGroupInfo> userGroupsList,
                        @NotNull List<ContentInfo> contentsList,
                        @NotNull Map<String, String> extrasMap);
    /**
     * ビーコンの検知圏外時に呼び出すメソッド
     */
    void didBeaconExit(long beaconId,
                       @NotNull List<GroupInfo> groupsList,
                       @NotNull List<UserGroupInfo> userGroupsList,
                       @NotNull List<ContentInfo> contentsList);

    /**
     * Receives a non-null Location; unlike the beacon callbacks it carries no beacon id or lists.
     */
    void didUpdateLocations(@NotNull Location location);

    /**
     * エラーをデリゲートに通知する.
     * @param errorCode エラーコード
     * @param errorMessage エラーメッセージ
     */
    void notification(@NotNull BbErrorCode errorCode, @NotNull String errorMessage);

}
