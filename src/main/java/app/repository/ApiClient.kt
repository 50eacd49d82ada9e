package app.repository

/**
 * The repository that the login, register and settings view models are given: the same one as
 * [MainRepository], which the app's modules register.
 */
typealias ApiClient = MainRepository
