package app.deferred

/** Result providers waiting to be collected into one list (see app.customize.DeferredTask kind 1). */
class PendingResults {
    var providers: List<() -> Any?> = emptyList()
}
