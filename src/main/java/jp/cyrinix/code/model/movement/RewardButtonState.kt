package jp.cyrinix.code.model.movement

/** A reward button's look: pressable, not yet earned, used up for today, or not known yet. */
enum class RewardButtonState { ACTIVE, INACTIVE, LIMIT_REACHED, UNDEFINED }
