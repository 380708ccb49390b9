/*
 * Suspending contract that turns an optional call parameter into a prepare result.
 */
package lanledor

import jp.cyrinix.code.view.purchase.LanleDorCallParam

interface PrepareUseCase {
    suspend fun execute(callParam: LanleDorCallParam?): LanleDorPrepareUseCaseResult
}
