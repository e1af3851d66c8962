package com.raldenex.baselib.mvvm

/**
 * description : 基类Repository
 */

open class BaseRepository
