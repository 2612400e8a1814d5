package app.workdb

import executor.TaskRunner

/**
 * The runner reference is fixed for the holder's lifetime.
 */
class TaskExecutorHolder(val taskExecutor: TaskRunner)
