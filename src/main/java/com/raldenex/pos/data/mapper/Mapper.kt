package com.raldenex.pos.data.mapper

import java.text.ParseException

interface Mapper<in I, out O> {

    /**
     * The annotation declares ParseException as a checked exception for Java callers.
     */
    @Throws(ParseException::class)
    fun map(input: I): O
}
