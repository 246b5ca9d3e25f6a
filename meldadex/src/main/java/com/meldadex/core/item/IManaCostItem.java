/*
 * Declares the mana an item's activation charges, as an integer getter.
 */
package com.meldadex.core.item;

public interface IManaCostItem {
    int getManaCost();
}
