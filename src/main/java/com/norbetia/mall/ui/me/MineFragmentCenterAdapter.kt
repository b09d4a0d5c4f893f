package com.norbetia.mall.ui.me

import com.norbetia.mall.ui.me.adapter.MineCenterAdapter

/** Creates the adapter of the fragment's center list. */
internal val centerAdapterInitializer: () -> MineCenterAdapter = { MineCenterAdapter() }
