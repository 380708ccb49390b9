package data.remote

/**
 * Thrown by RewardRemoteDataStoreImpl when the ad-chance endpoint answers 400.
 */
class AdChanceBadRequestException : Exception()
