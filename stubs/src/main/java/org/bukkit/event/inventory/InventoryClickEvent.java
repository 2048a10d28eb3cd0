// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Stores the clicked items directly, whereas Bukkit's event reads them from the open view and
 * slot.
 */
public class InventoryClickEvent {
    private final Player whoClicked;
    private final ClickType click;
    private final ItemStack currentItem;
    private final ItemStack cursor;
    private final int hotbarButton;
    private boolean cancelled;

    public InventoryClickEvent(Player whoClicked, ClickType click, ItemStack currentItem, ItemStack cursor, int hotbarButton) {
        this.whoClicked = whoClicked;
        this.click = click;
        this.currentItem = currentItem;
        this.cursor = cursor;
        this.hotbarButton = hotbarButton;
    }

    public Player getWhoClicked() { return whoClicked; }
    public ClickType getClick() { return click; }
    public ItemStack getCurrentItem() { return currentItem; }
    public ItemStack getCursor() { return cursor; }
    public int getHotbarButton() { return hotbarButton; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
