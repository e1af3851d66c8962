/*
 * Exposes the shared AppViewModel as a lazily read top-level property.
 */
package com.raldenex.pos

//全局viewModel
val appViewModel: AppViewModel by lazy {
    MainApplication.appViewModelInstance
}
