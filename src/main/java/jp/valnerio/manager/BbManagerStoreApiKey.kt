package jp.valnerio.manager

import dao.BbSettingsDao

internal fun BbManager.storeApiKey() {
    // Overwrites the stored apiKey with the one initialize was given, on every call.
    BbSettingsDao.getInstance().updateBbSettings(
        apiKey = argApiKey
    )
}
