/*
 * Declares an empty class with no fields, constants or methods.
 */
package com.raldenex.pos.data.enums

class PrinterStallEnum
