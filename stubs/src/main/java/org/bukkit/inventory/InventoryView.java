// Stand-in for Bukkit's InventoryView.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

/**
 * Exposes only the type, unlike Bukkit's.
 */
public interface InventoryView {
    InventoryType getType();
}
