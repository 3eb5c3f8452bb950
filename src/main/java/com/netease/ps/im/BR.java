package com.netease.ps.im;

/**
 * Data-binding variable ids of the IM module's layouts, as the data-binding compiler numbers them:
 * 0 stands for every property, and the view model variable is 5 (the id the IM binding classes
 * also keep as their own viewModelId).
 */
public class BR {
    public static final int _all = 0;

    public static final int viewModel = 5;
}
