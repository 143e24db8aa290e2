/*
 * Parses each settings response into a ListItemModel, records it in the shared UserSession,
 * broadcasts its reading orientation, and only after that hands it downstream.
 */
package app.lanravel.fumos.network.api.user

import app.net.UserSession

import settings.ListItemModel

import kotlinx.coroutines.flow.FlowCollector

import network.ApiResponseParser

import okhttp3.Response

class SettingsCollector(
    private val collector: FlowCollector<ListItemModel>,
) : FlowCollector<Response> {
    override suspend fun emit(value: Response) {
        val setting = ApiResponseParser.instance.parseResponse(value, ListItemModel::class.java)
        // Persists the settings and applies their reading orientation to the session
        UserSession.instance.putSetting(setting)
        UserSession.instance.readingOrientation = setting.readingOrientation
        // Because the session field is set first, UserSession already holds the new orientation by
        // the time this event is emitted.
        events.ApplicationHolder.readingOrientationEvent.emit(setting.readingOrientation)
        collector.emit(setting)
    }
}
