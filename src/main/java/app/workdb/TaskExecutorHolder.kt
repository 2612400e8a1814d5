package app.workdb

import androidx.work.impl.utils.taskexecutor.TaskExecutor

/**
 * The executor reference is fixed for the holder's lifetime.
 */
class TaskExecutorHolder(val taskExecutor: TaskExecutor)
