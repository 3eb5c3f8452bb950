/*
 * Declares a field-less class whose instances carry nothing but their type.
 */
package com.netease.uu.community.event

class FetchOperationWindowEvent()
