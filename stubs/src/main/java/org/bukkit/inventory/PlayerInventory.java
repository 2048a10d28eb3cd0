// Stand-in for Bukkit's PlayerInventory: 41 slots, 40 is the off-hand.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
    private final ItemStack[] items = new ItemStack[41];

    public ItemStack[] getContents() {
        // Returns the live array with empty stacks nulled; Bukkit's returns a copy.
        Arrays.asList(items).replaceAll(item -> item == null || item.getAmount() < 1 ? null : item);
        return items;
    }

    public ItemStack getItem(int slot) { return getContents()[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }
    public ItemStack getItemInOffHand() { return getItem(40); }
}
