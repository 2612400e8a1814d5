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

fun Fragment.collectLifecycleFlow(
    flow: Flow<Any?>,
    collector: FlowCollector<Any?>
) {
    // Tied to the view lifecycle, so collection ends when the view is destroyed and starts again
    // for a recreated view.
    viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            flow.collect(collector)
        }
    }
}

fun Fragment.collectLatestLifecycleFlow(flow: Flow<Any?>, block: suspend (Any?) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            // A new value cancels a block that is still running.
            flow.collectLatest(block)
        }
    }
}

fun AppCompatActivity.collectLifecycleFlow(
    flow: Flow<Any?>,
    collector: FlowCollector<Any?>
) {
    lifecycleScope.launch {
        // Collection is cancelled on stop and restarts on each start, collecting the flow anew.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(collector)
        }
    }
}

fun AppCompatActivity.collectLatestLifecycleFlow(flow: Flow<Any?>, block: suspend (Any?) -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest(block)
        }
    }
}
