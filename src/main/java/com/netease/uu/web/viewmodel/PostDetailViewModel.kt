/*
 * Empty view model that holds no state and has no methods.
 */
package com.netease.uu.web.viewmodel

import androidx.lifecycle.ViewModel

class PostDetailViewModel : ViewModel()
