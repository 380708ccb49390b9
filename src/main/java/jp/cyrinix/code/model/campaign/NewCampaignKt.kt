/*
 * Each predicate compares a NewCampaign field against a fixed value or the current time.
 */
@file:JvmName("NewCampaignKt")

package jp.cyrinix.code.model.campaign

/**
 * Compares epoch milliseconds; when now equals end, the campaign still counts as not expired.
 */
fun NewCampaign.isExpired(now: Long) = now > end.time

/**
 * A limit of 0 or less never matches, so it acts as no limit; with a limit of 5, this is true once
 * entryCount reaches 5.
 */
fun NewCampaign.isReachedLimit() = entryLimitNumber in 1..entryCount

fun NewCampaign.isConsumeCodeCoin() = codeCoin > 0

fun NewCampaign.isPrizeTypeGift() = (prizeType == "goods")

fun NewCampaign.isPrizeTypeDPoint() = (prizeType == "d_point")

fun NewCampaign.isPrizeTypeAquos() = (prizeType == "aquos")

fun NewCampaign.isPrizeTypeTAMARU() = (prizeType == "tamaru")
