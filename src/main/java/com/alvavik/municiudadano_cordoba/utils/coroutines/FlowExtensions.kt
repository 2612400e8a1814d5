/*
 * Collects a Flow for a screen only while its lifecycle is at or above a set state, pausing
 * collection below it and restarting it on return. Fragments use the view lifecycle and CREATED,
 * and activities use their own lifecycle and STARTED. The top-level functions forward to the
 * extension forms.
 */
package com.alvavik.municiudadano_cordoba.utils.coroutines

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun <T> Fragment.collectLifecycleFlow(
    flow: Flow<T>,
    collector: FlowCollector<T>
) {
    // The view lifecycle owner ends collection when the fragment's view is destroyed; calling this
    // before the view exists throws.
    viewLifecycleOwner.lifecycleScope.launch {
        // The block is cancelled below CREATED and relaunched on return, so a cold flow is
        // collected again from its start.
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            flow.collect(collector)
        }
    }
}

fun <T> Fragment.collectLatestLifecycleFlow(flow: Flow<T>, block: suspend (T) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            // Each new value cancels the block still running for the previous one.
            flow.collectLatest(block)
        }
    }
}

fun <T> AppCompatActivity.collectLifecycleFlow(
    flow: Flow<T>,
    collector: FlowCollector<T>
) {
    lifecycleScope.launch {
        // STARTED stops collection while the activity is stopped.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(collector)
        }
    }
}

fun <T> AppCompatActivity.collectLatestLifecycleFlow(flow: Flow<T>, block: suspend (T) -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest(block)
        }
    }
}

/** The same calls with the fragment or activity as first argument, the form some screens use. */
@JvmName("collectLifecycleFlowOf")
fun <T> collectLifecycleFlow(fragment: Fragment, flow: Flow<T>, collector: FlowCollector<T>) =
    fragment.collectLifecycleFlow(flow, collector)

/**
 * These overloads share a JVM name but differ in parameter types.
 */
@JvmName("collectLifecycleFlowOf")
fun <T> collectLifecycleFlow(activity: AppCompatActivity, flow: Flow<T>, collector: FlowCollector<T>) =
    activity.collectLifecycleFlow(flow, collector)

@JvmName("collectLatestLifecycleFlowOf")
fun <T> collectLatestLifecycleFlow(fragment: Fragment, flow: Flow<T>, block: suspend (T) -> Unit) =
    fragment.collectLatestLifecycleFlow(flow, block)

@JvmName("collectLatestLifecycleFlowOf")
fun <T> collectLatestLifecycleFlow(activity: AppCompatActivity, flow: Flow<T>, block: suspend (T) -> Unit) =
    activity.collectLatestLifecycleFlow(flow, block)
