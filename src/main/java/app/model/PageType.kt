package app.model

/**
 * The main screen's bottom-navigation tabs. MainActivity's OPEN_TYPE extra names one of them
 * (e.g. "LIVECHAT") to open that tab.
 */
enum class PageType { HOME, JOIN_NOW, LOGIN, WALLET, PROFILE, LIVECHAT }
