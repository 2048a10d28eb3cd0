// Stand-in for Bukkit's Player, HumanEntity and Player.Spigot.
package org.bukkit.entity;

import java.util.Set;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player {
    private final World world;
    private final Set<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory();
    private InventoryView openInventory = () -> InventoryType.CRAFTING;
    public String actionBar;

    public Player(World world, String... permissions) {
        this.world = world;
        this.permissions = Set.of(permissions);
    }

    /**
     * Only the permissions given at creation count, whereas Bukkit also applies permission
     * defaults and operator status.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    public PlayerInventory getInventory() { return inventory; }
    public InventoryView getOpenInventory() { return openInventory; }
    public void openInventory(InventoryType type) { openInventory = () -> type; }
    public World getWorld() { return world; }
    public Location getLocation() { return new Location(); }
    public Player spigot() { return this; }

    public void sendMessage(ChatMessageType type, BaseComponent... components) {
        // Ignores the message type and keeps only the latest message.
        actionBar = BaseComponent.toLegacyText(components);
        System.out.println("Action bar: " + BaseComponent.toPlainText(components));
    }
}
