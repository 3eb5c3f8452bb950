/*
 * Open base class holding a read-only list of child items of type T.
 */
package com.netease.uu.model

open class BaseExpandableListData<T>(val children: List<T>)
