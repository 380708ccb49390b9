package adapter

/** A row of an [ItemAdapter]: any Groupie item. */
typealias AdapterItem = com.xwray.groupie.Item<*>
