package com.netease.uu.utils.tab;

/** The mark under the selected title; it moves with the selected page. */
public interface IPagerIndicator {
    void onPageSelected(int position);
}
