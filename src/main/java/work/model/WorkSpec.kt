package work.model

import androidx.work.Constraints

/** A unit of work as the constraint controllers see it: its id and the constraints it declares. */
class WorkSpec(val id: String, val constraints: Constraints = Constraints.NONE)
