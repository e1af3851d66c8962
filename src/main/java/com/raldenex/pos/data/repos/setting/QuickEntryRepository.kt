/*
 * Keeps the quick-entry catalogue fetched from the settings API and the names the user chose, and
 * combines them into the selected entries. queryAllQuickEntries fills the catalogue once and drops
 * the quick-pay entry when the user lacks that permission. setSelectedEntries updates the chosen
 * names in memory and saves them through KeyValueUtil. The chosen names start from the saved list,
 * or from the defaults if no choice was ever saved.
 */
package com.raldenex.pos.data.repos.setting

import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.CoroutineScopeFactory
import com.raldenex.baselib.utils.catchAll
import com.raldenex.baselib.utils.flowOnIO
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.data.api.SettingApi
import com.raldenex.pos.data.enums.PermissionEnum
import com.raldenex.pos.data.mapper.QuickEntryMapper
import com.raldenex.pos.data.repos.PermissionRepository
import com.raldenex.pos.module.setting.order.QuickEntryModel
import com.raldenex.pos.utils.KeyValueUtil

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

import logcat.LogPriority
import logcat.logcat

import org.json.JSONObject

@Singleton
class QuickEntryRepository @Inject constructor(
    private val api: SettingApi,
    private val mapper: QuickEntryMapper,
    private val permissionRepo: PermissionRepository
) : BaseRepository() {

    companion object {
        val defaultSelectedEntryNames = listOf(
            "scanPay",
            "cashPay",
            "shopActivity",
            "memberCharge"
        )
    }

    //成员属性
    private val ioScope = CoroutineScopeFactory.createScope()

    private val _allQuickEntries: MutableStateFlow<List<QuickEntryModel>> = MutableStateFlow(mutableListOf())
    val allQuickEntries: StateFlow<List<QuickEntryModel>> get() = _allQuickEntries
    private val _selectedQuickEntryNames: MutableStateFlow<List<String>> = MutableStateFlow(
        if (KeyValueUtil.hasSetQuickEntry) {
            KeyValueUtil.selectedQuickEntryList
        } else {
            defaultSelectedEntryNames
        }
    )

    /**
     * Order follows the names, not the catalogue: names [cashPay, scanPay] put cashPay first.
     * Names with no matching entry are dropped, and an entry is added once for each name it
     * matches. The value stays empty until the first collector starts the lazy sharing.
     */
    val selectedQuickEntries: StateFlow<List<QuickEntryModel>> =
        allQuickEntries.combine(_selectedQuickEntryNames) { list, names ->
            mutableListOf<QuickEntryModel>().apply {
                names.forEach { name ->
                    list.forEach { entry ->
                        if (name == entry.name)
                            add(entry)
                    }
                }
            }
        }
            .catchAll()
            .flowOnIO()
            .stateIn(ioScope, SharingStarted.Lazily, emptyList())


    //成员函数
    suspend fun queryAllQuickEntries() {

        // Loads only once, but if the result is empty the next call fetches again.
        if (allQuickEntries.value.isNotEmpty())
            return

        // getOrThrow passes API failures on to the caller and leaves the catalogue unchanged.
        val data = queryQuicklyEntries()
        var tmpList = mapper.map(data)


        // Without the QuickPay permission, entries titled 买单收款 are removed before the list is
        // published.
        if (!permissionRepo.hasPermission(PermissionEnum.QuickPay)) {
            tmpList = tmpList.filter { it.title != "买单收款" }
        }

        _allQuickEntries.value = tmpList.toMutableList()


    }

    fun setSelectedEntries(selectedList: List<QuickEntryModel>) {

        val saveList = selectedList.map { it.name }.apply {
            this@QuickEntryRepository.logcat(LogPriority.DEBUG) { "adapter_data:$this" }
        }
        _selectedQuickEntryNames.value = saveList

        // Records that a choice was saved, so later starts read the saved list instead of the
        // defaults, even when that list is empty.
        KeyValueUtil.hasSetQuickEntry = true
        KeyValueUtil.selectedQuickEntryList = saveList
    }

    //内部使用函数
    private suspend fun queryQuicklyEntries() =
        api.queryQuicklyEntries(JSONObject().apply {
            put("brandId", KeyValueUtil.getBrandId())
        }.toRequestBody()).getOrThrow()

}
