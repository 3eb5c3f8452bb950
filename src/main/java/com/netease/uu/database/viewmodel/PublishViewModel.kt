package com.netease.uu.database.viewmodel

/** The published posts listing (collection type 1). */
class PublishViewModel : CollectionViewModel(1)
