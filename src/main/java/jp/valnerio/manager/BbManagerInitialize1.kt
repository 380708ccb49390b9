package jp.valnerio.manager

import app.res.ids.AppConfig
import dao.UserStatusDao

internal fun BbManager.initialize1() {
    // Overwrites the stored apiKey with AppConfig.appsetId on every call.
    UserStatusDao.getInstance().updateUserStatus(
        apiKey = AppConfig.appsetId
    )
}
