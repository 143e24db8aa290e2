package account

import user.User

/**
 * A signed-in account: the session ticket and the user it belongs to.
 */
class Account(val ticket: String, val user: User?)
