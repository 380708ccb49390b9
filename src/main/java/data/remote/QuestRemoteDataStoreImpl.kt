/*
 * Forwards each quest operation to ApiService, unwrapping the response contents where there are
 * any, and rethrows every failure as the exception produced by translateError.
 */
package data.remote

import remote.ApiService
import api.ExceptionMapper
import jp.cyrinix.code.api.request.PlayerIdRequest
import jp.cyrinix.code.api.response.quest.QuestResponse

class QuestRemoteDataStoreImpl(
    private val service: ApiService
) : QuestService, ExceptionMapper {

    override suspend fun listQuests(): List<QuestResponse> = try {
        service.getQuests().contents
    }
    catch (e: Throwable) {
        throw translateError(e)
    }

    override suspend fun completeQuest(playerId: Long) {
        try {
            // completeQuest reports the player through markQuestsRead, wrapping the id in a
            // PlayerIdRequest.
            service.markQuestsRead(PlayerIdRequest(playerId))
        }
        catch (e: Throwable) {
            throw translateError(e)
        }
    }

    override suspend fun fetchQuest(questId: Long): QuestResponse = try {
        service.getQuest(questId).contents
    } catch (e: Throwable) {
        throw translateError(e)
    }

    override suspend fun resetQuests() {
        try {
            // resetQuests maps to markQuestsWatched and sends no arguments.
            service.markQuestsWatched()
        } catch (e: Throwable) {
            throw translateError(e)
        }
    }
}
