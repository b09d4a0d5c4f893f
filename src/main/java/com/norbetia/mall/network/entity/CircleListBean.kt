/*
 * Holds a list of Circle items in content, on top of BaseListBean.
 */
package com.norbetia.mall.network.entity

data class CircleListBean(var content: List<Circle>): BaseListBean(){

}
