package app.auth

import app.device.AppHelper

/**
 * Gives the notification service the application context, through [contextHolder].
 */
class TokenProvider(@JvmField val contextHolder: AppHelper)
