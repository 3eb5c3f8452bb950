/*
 * Adds to a pager title view the left, top, right and bottom bounds of its content.
 */
package com.netease.uu.utils.tab

interface IMeasurablePagerTitleView : IPagerTitleView {
    val contentLeft: Int
    val contentTop: Int
    val contentRight: Int
    val contentBottom: Int
}
