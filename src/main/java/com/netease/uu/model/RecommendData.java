/*
 * Pairs a Recommend with one SimpleGame; it carries no Gson annotations.
 */
package com.netease.uu.model;

public class RecommendData {
    public Recommend recommend;

    public SimpleGame game;
}
