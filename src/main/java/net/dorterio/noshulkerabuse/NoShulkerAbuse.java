package net.dorterio.noshulkerabuse;

import java.util.Collection;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public final class NoShulkerAbuse extends JavaPlugin implements Listener {
    @Override
    public void onEnable() {
        // Регистрируем слушатели событий
        getServer().getPluginManager().registerEvents(this, this);

        // Runs immediately, then every 40 ticks. At 20 ticks per second, that is the 2 seconds the
        // trailing note gives.
        new BukkitRunnable() {
            @Override
            public void run() {
                // Получаем всех игроков, находящихся онлайн
                Collection<? extends Player> onlinePlayers = getServer().getOnlinePlayers();
                // Проходим по всем игрокам
                for (Player player : onlinePlayers) {
                    // Получаем количество шалкеров в инвентаре игрока
                    int shulkerCount = countShulkers(player);
                    // Если количество шалкеров больше одного
                    if (shulkerCount > 1) {
                        // Players with the bypass permission never reach this line, because
                        // countShulkers returns 0 for them.
                        ColorUtils.sendColoredActionBar(player, "&fУ вас &6много шалкеров&f, при выходе с сервера &7- &#FF2727все шалкера выпадут&f!");
                    }
                }
            }
        }.runTaskTimer(this, 0L, 40L); // 40L - 2 сек
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // These are the same 17 materials that the "SHULKER_BOX" name-suffix check elsewhere
        // matches.
        Material[] shulkerMaterials = {
                Material.SHULKER_BOX, Material.BLACK_SHULKER_BOX, Material.BLUE_SHULKER_BOX, Material.BROWN_SHULKER_BOX,
                Material.CYAN_SHULKER_BOX, Material.GRAY_SHULKER_BOX, Material.GREEN_SHULKER_BOX, Material.LIGHT_BLUE_SHULKER_BOX,
                Material.LIGHT_GRAY_SHULKER_BOX, Material.LIME_SHULKER_BOX, Material.MAGENTA_SHULKER_BOX, Material.ORANGE_SHULKER_BOX,
                Material.PINK_SHULKER_BOX, Material.PURPLE_SHULKER_BOX, Material.RED_SHULKER_BOX, Material.WHITE_SHULKER_BOX,
                Material.YELLOW_SHULKER_BOX
        };

        // Проверяем, открыт ли у игрока инвентарь эндер-сундука
        if (event.getWhoClicked().getOpenInventory().getType() == InventoryType.ENDER_CHEST) {
            // The check uses the type of the whole open view. A click in the player's own
            // inventory while an ender chest is open is checked too.
            ItemStack itemInSlot = event.getCurrentItem();
            ItemStack itemOnCursor = event.getCursor();
            ItemStack hotbarItem = null;

            ItemStack offHandItem = null;

            // Проверяем нажатие цифровых клавиш (1-9)
            if (event.getHotbarButton() != -1) {
                // getHotbarButton is -1 unless a number key 1-9 was pressed; it then gives hotbar
                // slot 0-8.
                hotbarItem = event.getWhoClicked().getInventory().getItem(event.getHotbarButton());
            }

            // Проверяем вторую руку только при обмене с ней (клавиша F)
            if (event.getClick() == ClickType.SWAP_OFFHAND) {
                offHandItem = event.getWhoClicked().getInventory().getItemInOffHand();
            }

            // Если все предметы null, то завершим выполнение метода
            if (itemInSlot == null && itemOnCursor == null && hotbarItem == null && offHandItem == null) {
                return;
            }

            // Проходим по каждому материалу шалкеров
            for (Material shulkerMaterial : shulkerMaterials) {
                // Проверяем, содержит ли слот игрока шалкер, или курсор содержит шалкер, или он нажал на клавишу для помещения шалкера в предметную панель
                if ((itemInSlot != null && itemInSlot.getType() == shulkerMaterial) ||
                        (itemOnCursor != null && itemOnCursor.getType() == shulkerMaterial) ||
                        (hotbarItem != null && hotbarItem.getType() == shulkerMaterial) ||
                        (offHandItem != null && offHandItem.getType() == shulkerMaterial)) {
                    // Проверяем, есть ли у игрока право на обход ограничения
                    if (!event.getWhoClicked().hasPermission("noshulkerabuse.bypass")) {
                        // Отменяем событие
                        event.setCancelled(true);
                        // Если у игрока нет права на обход, отправляем ему сообщение об ошибке
                        Player player = (Player) event.getWhoClicked();
                        ColorUtils.sendColoredActionBar(player, "&fВы не можете &6класть шалкер &fв &#FF2727эндер-сундук&f!");
                    }
                }
            }
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        // When the count is 2 or more, every shulker box is dropped at the player's location, not
        // just the extra ones.
        Player player = event.getPlayer();

        // Получаем количество шалкеров в инвентаре игрока
        int shulkerCount = countShulkers(player);
        // Если количество шалкеров больше одного
        if (shulkerCount > 1) {
            // Пробегаемся по всему инвентарю игрока
            for (ItemStack item : player.getInventory().getContents()) {
                // Проверяем, является ли предмет шалкером
                if (item != null && item.getType().toString().endsWith("SHULKER_BOX")) {
                    // Дропаем шалкер в мир
                    player.getWorld().dropItem(player.getLocation(), item);
                    // Удаляем шалкер из инвентаря игрока
                    item.setAmount(0);
                }
            }
        }
    }

    // Метод для подсчета шалкеров в инвентаре игрока
    private int countShulkers(Player player) {
        // A count of 1 is allowed. The warning and the drop on quit start at 2.
        int shulkerCount = 0;

        // Bypass players always count as 0, so they are neither warned nor made to drop anything
        // on quit.
        if (!player.hasPermission("noshulkerabuse.bypass")) {
            // Пробегаемся по всему инвентарю игрока
            for (ItemStack item : player.getInventory().getContents()) {
                // Проверяем, является ли предмет шалкером
                if (item != null && item.getType().toString().endsWith("SHULKER_BOX")) {
                    // Увеличиваем счетчик
                    shulkerCount += item.getAmount();
                }
            }
        }

        return shulkerCount;
    }
}
