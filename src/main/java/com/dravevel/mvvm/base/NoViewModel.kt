package com.dravevel.mvvm.base

/**
 * The ViewModel of a screen that has none of its own.
 */
class NoViewModel : BaseViewModel()
