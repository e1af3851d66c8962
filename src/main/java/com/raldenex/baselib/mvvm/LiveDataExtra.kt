/*
 * Helpers for wiring reactive state. One pair of helpers lets a MediatorLiveData recompute
 * whenever any of several sources changes. Another keeps an EditText and a MutableStateFlow of its
 * text in sync in both directions.
 */
package com.raldenex.baselib.mvvm

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.raldenex.baselib.base.collectIn
import kotlinx.coroutines.flow.MutableStateFlow

fun <T> MediatorLiveData<T>.depends(list: List<LiveData<*>>, function: () -> Unit) =
    apply { list.forEach { addSource(it) { function.invoke() } } }

/**
 * The block runs with the mediator as its receiver, so it can assign value directly each time any
 * source emits.
 */
fun <T> MediatorLiveData<T>.depends(
    vararg args: LiveData<*>,
    function: MediatorLiveData<T>.() -> Unit
) =
    apply { args.forEach { addSource(it) { function.invoke(this@depends) } } }

fun LifecycleOwner.bindFlow(editText: EditText, flow: MutableStateFlow<String>) {
    editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // A null Editable is stored as an empty string, so the flow never holds null.
            flow.value = s?.toString() ?: ""
        }
    })
    flow.collectIn(this) {
        // Without this check there would be a loop, because setText fires afterTextChanged again.
        // For example, typing "ab" sets the flow to "ab", the collector finds the field already
        // equal, and the cursor is left alone.
        if (editText.text.toString() != it) editText.setText(it)
    }
}
