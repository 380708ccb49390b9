/*
 * Binds a ShowMoreUserReviewParam to an action and calls the action with that param on each
 * invocation.
 */
package commodityinfo

class ParamActionRunner(
    private val action: (ShowMoreUserReviewParam) -> Unit,
    private val param: ShowMoreUserReviewParam
) : () -> Unit {
    override fun invoke() {
        action(param)
    }
}
