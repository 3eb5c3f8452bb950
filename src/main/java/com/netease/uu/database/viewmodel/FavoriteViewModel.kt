package com.netease.uu.database.viewmodel

/** The favorites listing (collection type 0). */
class FavoriteViewModel : CollectionViewModel(0)
