package jp.valnerio.manager

import dao.BbSettingsDao

internal fun BbManager.initialize1() {
    // Overwrites the stored apiKey with the one initialize was given, on every call.
    BbSettingsDao.getInstance().updateBbSettings(
        apiKey = argApiKey
    )
}
