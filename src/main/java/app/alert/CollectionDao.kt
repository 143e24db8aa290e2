/*
 * Declares how subscription prompts are recorded and looked up by collection uuid in that table.
 */
package app.alert

/**
 * Access to the `alert_subscribe_collection` table: whether the user was last asked to subscribe
 * to a collection, and when.
 */
interface CollectionDao {
    fun subscribe(collectionUuid: String)

    fun unsubscribe(collectionUuid: String)

    fun get(itemId: String?): AlertSubscribeCollectionEntity?
}
