package analytics

import jp.cyrinix.code.model.CODE

/** di/AppModule's name for the attribution tracker, joined to [AdjustTrackerImpl]. */
class BorderlessButtonColors : AdjustTracker by AdjustTrackerImpl(CODE.getEventTracker())
