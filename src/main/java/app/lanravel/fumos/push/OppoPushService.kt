/*
 * Exposes the library's data-message callback service unchanged under this package.
 */
package app.lanravel.fumos.push

import com.heytap.msp.push.service.DataMessageCallbackService

class OppoPushService : DataMessageCallbackService()
