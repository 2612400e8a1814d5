/*
 * Wraps an untyped data source and exposes it as a BarrioDataSource, casting it again on every
 * read.
 */
package adapters

import app.datasource.BarrioDataSource

/** Hands one data source to a view model (ViewModelFactories builds it around the source). */
class ViewModelLiveDataWrapper(val dataSource: Any) {
    val barrioDataSource: BarrioDataSource get() = dataSource as BarrioDataSource
}
