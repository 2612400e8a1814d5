package com.alvavik.municiudadano_cordoba.utils.coroutines

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.tasks.g_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import od.a_2
import od.i_2
import pd.f_2

fun Fragment.collectLifecycleFlow(
    flow: a_2,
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

fun Fragment.collectLatestLifecycleFlow(flow: f_2, block: suspend (Any?) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            // A new value cancels a block that is still running.
            flow.collectLatest(block)
        }
    }
}

fun g_2.collectLifecycleFlow(
    flow: a_2,
    collector: FlowCollector<Any?>
) {
    lifecycleScope.launch {
        // Collection is cancelled on stop and restarts on each start, collecting the flow anew.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(collector)
        }
    }
}

fun g_2.collectLatestLifecycleFlow(flow: i_2, block: suspend (Any?) -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest(block)
        }
    }
}
