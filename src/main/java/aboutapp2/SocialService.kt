package aboutapp2

/**
 * The official social accounts the about screen's bottom sheet offers.
 */
enum class SocialService {
    FACEBOOK,
    TWITTER,
    INSTAGRAM,
    LINE,
}
