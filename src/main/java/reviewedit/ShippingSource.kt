/*
 * Binds the generic Store to review-edit state and CoverAction actions.
 */
package reviewedit

import app.mvi.Store

interface ShippingSource : Store<ReviewEditV2State, CoverAction>
