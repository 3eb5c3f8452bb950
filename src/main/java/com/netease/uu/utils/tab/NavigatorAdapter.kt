/*
 * Supplies a tab navigator with its tab count, a title view for each index, an optional indicator
 * and a weight for each tab. It tells observers registered here through a DataSetObservable
 * whenever that data changes.
 */
package com.netease.uu.utils.tab

import android.content.Context
import android.database.DataSetObservable
import android.database.DataSetObserver

abstract class NavigatorAdapter {
    private val dataSetObservable = DataSetObservable()
    abstract val count: Int
    abstract fun getTitleView(context: Context, index: Int): IPagerTitleView
    abstract fun getIndicator(context: Context): IPagerIndicator?

    open fun getTitleWeight(context: Context, index: Int): Float {
        return 1.0f
    }

    fun notifyDataSetChanged() {
        dataSetObservable.notifyChanged()
    }

    fun registerDataSetObserver(observer: DataSetObserver) {
        dataSetObservable.registerObserver(observer)
    }

    fun unregisterDataSetObserver(observer: DataSetObserver) {
        dataSetObservable.unregisterObserver(observer)
    }
}
