/*
 * One suspend-style lookup by long id that completes with the nested ChallengeEndorsement type
 * from ChallengeEndorsementQuery.
 */
package data.remote;

import app.apollo.ChallengeEndorsementQuery;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** ID参照の挑戦エンドースメントAPIの公開インターフェース。 */
public interface FetchByIdApi {
    Object fetchById(long id,
            @NotNull Continuation<? super ChallengeEndorsementQuery.ChallengeEndorsement> continuation);
}
