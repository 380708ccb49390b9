package analytics

import jp.cyrinix.code.model.CODE

/** di/AppModule's name for the attribution tracker, joined to [Adjust2Impl]. */
class BorderlessButtonColors : Adjust2 by Adjust2Impl(CODE.getEventTracker())
