package app.util

/** The name some fragments use for ViewBindings (findChildViewById). */
typealias ViewBindingUtil = androidx.viewbinding.ViewBindings
