/*
 * Sends a player an action-bar message written with & colour codes and &#RRGGBB hex colours,
 * turning both into Bungee chat colours before parsing it into components.
 */
package net.dorterio.noshulkerabuse;

import java.util.regex.Pattern;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;
import org.bukkit.entity.Player;

public final class ColorUtils {
    private static final Pattern HEX_COLOR = Pattern.compile("&(#[0-9A-Fa-f]{6})");

    // Цветное сообщение (&#RRGGBB и коды &) в панель действий
    public static void sendColoredActionBar(Player player, String message) {
        // Hex colours are replaced first; for example "&#FF2727x" becomes ChatColor.of("#FF2727")
        // followed by "x", and plain & codes are translated on the next line.
        String hex = HEX_COLOR.matcher(message).replaceAll(match -> ChatColor.of(match.group(1)).toString());
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.translateAlternateColorCodes('&', hex)));
    }
}
