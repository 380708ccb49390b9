package maintenanceres

import jp.cyrinix.code.R

object IntegerIds {
    /** 1 puts the end time on its own line under the label; any other value keeps them on one line. */
    val maintenanceEndAtLayout = R.integer.maintenance_end_at_layout
}
