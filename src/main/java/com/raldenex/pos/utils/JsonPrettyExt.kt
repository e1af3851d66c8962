package com.raldenex.pos.utils

import com.google.gson.GsonBuilder

/** The object as indented JSON, for logs. */
fun Any?.toPrettyString(): String = GsonBuilder().setPrettyPrinting().create().toJson(this)
