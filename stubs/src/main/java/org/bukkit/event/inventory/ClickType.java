// Stand-in for Bukkit's ClickType.
package org.bukkit.event.inventory;

/**
 * Only three of Bukkit's click types.
 */
public enum ClickType {
    SHIFT_LEFT, NUMBER_KEY, SWAP_OFFHAND
}
