package actions

import app.action3.PurchaseEnabledChanged

/** Home asks to open the topics: the bus hands it to PurchaseEnabledChanged's receivers, which show the topics dialog. */
data object NewHomeOpenTopicsAction : PurchaseEnabledChanged(true)
