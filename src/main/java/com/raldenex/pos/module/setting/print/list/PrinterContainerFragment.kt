/*
 * Hosts the printer settings page by inflating ContainerPrinterPageBinding, with Hilt injection
 * enabled.
 */
package com.raldenex.pos.module.setting.print.list

import com.raldenex.baselib.base.BaseFragment
import com.raldenex.pos.databinding.ContainerPrinterPageBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PrinterContainerFragment : BaseFragment<ContainerPrinterPageBinding>(ContainerPrinterPageBinding::inflate)
