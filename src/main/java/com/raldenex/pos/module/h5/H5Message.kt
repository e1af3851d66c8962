package com.raldenex.pos.module.h5

/**
 * A message posted by an H5 page; its action says what the page asks for.
 */
data class H5Message(
    val action: String?
)
