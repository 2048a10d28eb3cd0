// Stand-in for a Bukkit server; main is the example.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final List<Player> players = new ArrayList<>();
    private final List<Runnable> tasks = new ArrayList<>();
    private long ticks;
    public final World world = new World();

    public PluginManager getPluginManager() { return pluginManager; }
    /**
     * Returns the live, modifiable list, whereas Bukkit's returns an unmodifiable view.
     */
    public List<Player> getOnlinePlayers() { return players; }

    /**
     * Reads only the main entry of plugin.yml and calls onEnable, whereas Bukkit also reads the
     * rest of the description and calls onLoad first.
     */
    public void load(String path) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {new File(path).toURI().toURL()}, Server.class.getClassLoader());
        Scanner yml = new Scanner(loader.getResourceAsStream("plugin.yml"));
        yml.findWithinHorizon("(?m)^main: *(\\S+)", 0);
        ((JavaPlugin) loader.loadClass(yml.match().group(1)).getConstructor().newInstance()).enable(this);
    }

    public Player join(String... permissions) {
        Player player = new Player(world, permissions);
        players.add(player);
        return player;
    }

    public boolean click(Player player, ClickType click, ItemStack current, ItemStack cursor, int hotbarButton) {
        InventoryClickEvent event = new InventoryClickEvent(player, click, current, cursor, hotbarButton);
        pluginManager.callEvent(event);
        return event.isCancelled();
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player);
    }

    public void runTaskTimer(Runnable task, long delay, long period) {
        long first = ticks + Math.max(delay, 1);
        tasks.add(() -> { if (ticks >= first && (ticks - first) % period == 0) task.run(); });
    }

    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            ticks++;
            tasks.forEach(Runnable::run);
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load(args[0]);
        Player player = server.join();
        for (int i = 1; i < args.length; i++) {
            player.getInventory().setItem(i - 1, new ItemStack(Material.valueOf(args[i]), 1));
        }
        server.tick(40);
        player.openInventory(InventoryType.ENDER_CHEST);
        System.out.println("Click cancelled: " + server.click(player, ClickType.SHIFT_LEFT, player.getInventory().getItem(0), null, -1));
        server.quit(player);
        System.out.println("Dropped: " + server.world.dropped);
    }
}
