/*
 * Holds an OCR reply: code and message, timings, recognized texts, translations and nested
 * position lists, each defaulting to zero or empty.
 */
package com.netease.uu.utils

data class OCRResponse(
    val code: Int = 0,
    val cost_time: Double = 0.0,
    val det_time: Double = 0.0,
    val message: String = "",
    val position: List<List<List<Int>>> = emptyList(),
    val rec_time: Double = 0.0,
    val result: String = "",
    val texts: List<String> = emptyList(),
    val trans_time: Double = 0.0,
    val translation: List<String> = emptyList()
)
