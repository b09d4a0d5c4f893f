package com.norbetia.mall.data.db.dao

import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * 首页本地数据（banner 表）的访问入口
 */
class HomeDao(private val helper: SupportSQLiteOpenHelper)
