/*
 * When invoked, requests storage permissions for context and then calls viewModel.getAppConfig()
 * whether they are granted or refused.
 */
package com.norbetia.mall.ui.home

import android.app.Activity
import com.norbetia.mall.utils.PermissionUtils

class HomeViewModelStoragePermissionAction(val viewModel: HomeViewModel,val context:Activity) :
    ()->Unit{
    override fun invoke()= PermissionUtils.getStoragePermissions(context, object :
        PermissionUtils.PermissionCallback {
        override fun success() {
            viewModel.getAppConfig()
        }

        // A refusal still loads the app config, so the config request is made on both outcomes.
        override fun fail() {
            viewModel.getAppConfig()
        }
    })
}
