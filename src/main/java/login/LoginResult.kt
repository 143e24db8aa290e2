package login

import account.Account
import model.LoginSession

/**
 * What a finished login yields: the account and the session the server opened.
 */
class LoginResult(val account: Account, val session: LoginSession)
