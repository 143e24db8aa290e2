package app.alert

/**
 * Row of the `alert_subscribe_collection` table.
 */
data class AlertSubscribeCollectionEntity(
    val collectionUuid: String,
    val hadSubscribed: Boolean,
    val timestamp: Long
) {
    /**
     * An empty companion object lets extension members be declared on the type itself.
     */
    companion object
}
