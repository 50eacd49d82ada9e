package enums

/**
 * What a home menu grid cell opens (HomeMenuModel.type); HomeEventConsumer 0 routes a tapped cell
 * by it.
 */
enum class HomeMenuType { HOT_NUMBER, PARTNERSHIP, PROMOTION, BLOG, REFERRAL, HISTORY }
