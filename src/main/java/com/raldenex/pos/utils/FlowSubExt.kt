/*
 * Empties a list-holding MutableStateFlow; a StateFlow skips equal values, so an already-empty
 * list triggers no new emission.
 */
package com.raldenex.pos.utils

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 清空List
 */
fun <T> MutableStateFlow<List<T>>.clearList() {
  this.value = mutableListOf()
}

/**
 * 清空List
 */
fun <T> MutableStateFlow<List<T>>.clear() {
  this.value = listOf()
}
