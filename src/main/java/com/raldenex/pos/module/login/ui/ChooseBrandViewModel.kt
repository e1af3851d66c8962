/*
 * Exposes the repository's brand StateFlow unchanged, so the dialog collects and searches the same
 * list that LoginRepository holds.
 */
package com.raldenex.pos.module.login.ui

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.pos.data.model.BrandModel
import com.raldenex.pos.module.login.LoginRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class ChooseBrandViewModel @Inject constructor(
    private val repo: LoginRepository
) : BaseViewModel() {

    val allBrands: StateFlow<List<BrandModel>> = repo.allBrands
}
