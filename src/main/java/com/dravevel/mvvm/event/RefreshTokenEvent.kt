package com.dravevel.mvvm.event

/**
 * Posted on EventBus when the token could not be refreshed; carries the new token, empty then.
 */
class RefreshTokenEvent(val token: String)
