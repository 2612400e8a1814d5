package app.workdb

import androidx.work.impl.utils.taskexecutor.TaskExecutor as TaskRunner

/**
 * The runner reference is fixed for the holder's lifetime.
 */
class TaskExecutorHolder(val taskExecutor: TaskRunner)
