package app.likelist2

/** A store whose first state is made by createInitialState. */
interface Reducer<STATE, ACTION> {
    fun createInitialState(): STATE

    fun getCurrentState(): STATE = createInitialState()
}
