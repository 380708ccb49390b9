package questshop

/** The visited-shop list's launcher, under the name the chain-store list uses. */
typealias DrameRixLauncher = app.quest.shop.QuestVisitedShopLauncher
