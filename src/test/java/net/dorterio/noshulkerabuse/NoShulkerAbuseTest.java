/*
 * Loads the plugin built in target/classes into the stub server and checks its rules. A player
 * holding two or more shulker boxes is warned in the action bar on the first tick and every forty
 * ticks after. Ender-chest clicks that would move a shulker are cancelled, and quitting drops
 * every shulker. The bypass permission exempts a player from all of this.
 */
package net.dorterio.noshulkerabuse;

import static org.bukkit.Material.*;
import static org.bukkit.event.inventory.ClickType.*;
import static org.bukkit.event.inventory.InventoryType.*;
import static org.junit.Assert.*;

import net.md_5.bungee.api.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class NoShulkerAbuseTest {
    private final Server server = new Server();
    private final ItemStack shulker = new ItemStack(SHULKER_BOX, 1);
    private final ItemStack stone = new ItemStack(STONE, 1);

    /**
     * JUnit builds a new instance for each test, so every test gets a fresh server with the plugin
     * loaded and enabled.
     */
    public NoShulkerAbuseTest() throws Exception {
        server.load("target/classes");
    }

    /**
     * Puts one shulker in slot 0 and shulkers - 1 red ones in off-hand slot 40; with shulkers = 1
     * that stack has amount 0, which the inventory reads as empty.
     */
    private Player join(int shulkers, String... permissions) {
        Player player = server.join(permissions);
        player.getInventory().setItem(0, shulker);
        player.getInventory().setItem(40, new ItemStack(RED_SHULKER_BOX, shulkers - 1));
        return player;
    }

    @Test
    public void warnsFromTwoShulkersOnTheNextTickThenEveryFortyTicks() {
        Player player = join(2);
        Player single = join(1);
        server.tick(1);
        assertEquals(ChatColor.translateAlternateColorCodes('&', "&fУ вас &6много шалкеров&f, при выходе с сервера &7- ")
                + ChatColor.of("#FF2727") + "все шалкера выпадут" + ChatColor.WHITE + "!", player.actionBar);
        assertNull(single.actionBar);
        player.actionBar = null;
        // Ticks 2 to 40 stay silent, so the next warning arrives at tick 41, forty ticks after the
        // first.
        server.tick(39);
        assertNull(player.actionBar);
        server.tick(1);
        assertNotNull(player.actionBar);
    }

    @Test
    public void enderChestRefusesShulkerFromSlotCursorNumberKeyOrSwap() {
        Player player = join(2);
        assertFalse(server.click(player, SHIFT_LEFT, shulker, null, -1));
        player.openInventory(ENDER_CHEST);
        assertTrue(server.click(player, SHIFT_LEFT, shulker, null, -1));
        assertNotNull(player.actionBar);
        assertTrue(server.click(player, SHIFT_LEFT, null, shulker, -1));
        // Number key 0 targets hotbar slot 0, which holds the shulker.
        assertTrue(server.click(player, NUMBER_KEY, null, null, 0));
        // The clicked stone would swap with the red shulker in the off-hand, so this is refused as
        // well.
        assertTrue(server.click(player, SWAP_OFFHAND, stone, null, -1));
        assertFalse(server.click(player, SHIFT_LEFT, stone, null, -1));
    }

    @Test
    public void quitDropsEveryShulkerFromTwoOn() {
        server.quit(join(1));
        assertTrue(server.world.dropped.isEmpty());
        Player player = join(3);
        server.quit(player);
        assertEquals("[1 SHULKER_BOX, 2 RED_SHULKER_BOX]", server.world.dropped.toString());
        assertNull(player.getInventory().getItem(0));
    }

    @Test
    public void bypassIsNeitherWarnedNorRefused() {
        Player player = join(2, "noshulkerabuse.bypass");
        server.tick(1);
        player.openInventory(ENDER_CHEST);
        assertFalse(server.click(player, SHIFT_LEFT, shulker, null, -1));
        assertNull(player.actionBar);
    }
}
