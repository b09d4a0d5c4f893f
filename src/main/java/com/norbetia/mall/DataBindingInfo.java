package com.norbetia.mall;

/**
 *   DataBinding数据绑定信息类
 */
public class DataBindingInfo  {  }
