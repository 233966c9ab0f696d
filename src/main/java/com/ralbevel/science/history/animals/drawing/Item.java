package com.ralbevel.science.history.animals.drawing;

/**
 * An entry of a list; LocalArticleListFragment names it as the type of its data list.
 */
public class Item {
}
