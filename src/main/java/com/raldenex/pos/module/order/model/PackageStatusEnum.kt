/*
 * Two package states, NORMAL and ABNORMAL, serializable alongside the package models.
 */
package com.raldenex.pos.module.order.model

import java.io.Serializable

enum class PackageStatusEnum:Serializable{
    NORMAL,
    ABNORMAL
}
