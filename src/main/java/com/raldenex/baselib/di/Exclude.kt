/*
 * Marker annotation for fields and properties, kept at runtime so reflection can detect it.
 */
package com.raldenex.baselib.di

@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class Exclude
