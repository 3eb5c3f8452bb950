/*
 * Bundles a metric-affecting span with its start, end and flag values.
 */
package com.netease.uu.model

import android.text.style.MetricAffectingSpan

data class TextSpan(val span: MetricAffectingSpan, val start: Int, val end: Int, val flag: Int)
