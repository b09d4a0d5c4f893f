package com.norbetia.mall.event

/***
 *
 *    登录完成刷新调用
 */
class RefreshDataAfterLogin
