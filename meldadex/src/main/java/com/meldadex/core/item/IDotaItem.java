package com.meldadex.core.item;

/**
 * Маркер для предметов MeldaDex.
 */
public interface IDotaItem {
}
