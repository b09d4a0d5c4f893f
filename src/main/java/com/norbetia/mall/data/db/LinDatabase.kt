/*
 * Keeps one lazily built handle on the SQLite file lin.db at schema version 2, and hands out
 * HomeDao objects that wrap its open helper. A new install and an upgrade from version 1 both run
 * the same MIGRATION_1_2 step, so both end with the same schema.
 */
package com.norbetia.mall.data.db

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.norbetia.mall.app.MyApplication
import com.norbetia.mall.data.db.dao.HomeDao
import com.norbetia.mall.data.db.migration.MIGRATION

/**
 * 本地数据库，版本 2：banner 表由 MIGRATION_1_2 建立，新装时同样由它建表
 */
class LinDatabase private constructor() {

    private val helper: SupportSQLiteOpenHelper = FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration.builder(MyApplication.context)
            .name("lin.db")
            .callback(object : SupportSQLiteOpenHelper.Callback(2) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    MIGRATION.MIGRATION_1_2.migrate(db)
                }

                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                    if (oldVersion < 2) MIGRATION.MIGRATION_1_2.migrate(db)
                }
            })
            .build()
    )

    fun homeLocaData(): HomeDao = HomeDao(helper)

    companion object {
        // Built on the first getInstanse call, which reads MyApplication.context, so that context
        // must be set by then.
        private val instance by lazy { LinDatabase() }

        fun getInstanse(): LinDatabase = instance
    }
}
