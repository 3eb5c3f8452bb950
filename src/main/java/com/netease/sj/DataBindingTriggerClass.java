package com.netease.sj;

import androidx.databinding.BindingBuildInfo;

/**
 * This empty class is used to trigger DataBinding compiler to generate its
 * internal classes which will be referenced by DataBinding generated classes in other modules or libs
 */
@BindingBuildInfo
public class DataBindingTriggerClass {}
