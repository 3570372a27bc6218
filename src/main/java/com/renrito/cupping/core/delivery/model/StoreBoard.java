/*
 * Pairs a board's summary, such as name, average score and article count, with the articles posted
 * on it.
 */
package com.renrito.cupping.core.delivery.model;

import com.renrito.cupping.core.delivery.model.detail.Board;
import com.renrito.cupping.core.delivery.model.detail.StoreArticle;

import java.util.ArrayList;

public class StoreBoard {
    public Board board;
    public ArrayList<StoreArticle> article;
}
