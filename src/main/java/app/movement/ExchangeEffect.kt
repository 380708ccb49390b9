package app.movement

/**
 * The movement list's state as its view model keeps it. The code reads none of its values yet, so
 * it holds none.
 */
class ExchangeEffect
