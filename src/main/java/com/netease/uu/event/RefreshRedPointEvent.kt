/*
 * Carries no data; the event's type alone is the signal to its receivers.
 */
package com.netease.uu.event

class RefreshRedPointEvent
