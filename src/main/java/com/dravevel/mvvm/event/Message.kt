package com.dravevel.mvvm.event

/**
 * An event a ViewModel sends to its screen through defUI.msgEvent; the screen reads it in
 * handleEvent.
 */
class Message(
    var code: Int = 0,
    var msg: String? = null,
    var arg1: Int = 0,
    var arg2: Int = 0,
    var obj: Any? = null
)
