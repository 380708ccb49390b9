package jp.valnerio.manager;

import java.util.List;

import jp.valnerio.entities.coordination.ContentInfo;
import jp.valnerio.entities.coordination.GroupInfo;
import jp.valnerio.entities.coordination.UserGroupInfo;

import org.jetbrains.annotations.NotNull;

/**
 * 条件付きコンテンツデリゲート用インタフェース.
 */
public interface IBbManagerConditionalContent {
    /**
     * コンテンツ取得
     * @param beaconId ビーコンID
     * @param groupsList グループ情報リスト
     * @param userGroupsList ユーザーグループ情報リスト
     * @param contentsList コンテンツ情報リスト
     */
    void didConditionalContentSatisfied(long beaconId,
                                        @NotNull List<GroupInfo> groupsList,
                                        @NotNull List<UserGroupInfo> userGroupsList,
                                        @NotNull List<ContentInfo> contentsList);
}
