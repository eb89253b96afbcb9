/*
 * Replies to players with links and info lines taken from the plugin's config.yml, with one
 * executor type bound to every link command. Each call first turns away non-players, then shows
 * the permission list to holders of infoz.* who typed /infozpermissions, then tries the website,
 * forum, store and info branches in turn, each gated on a permission node and a label. Config
 * values are read on every call and their & color codes are translated before sending.
 */
package com.plugin;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Shared executor for the link commands. Every reply needs its own infoz node, and any path
 * that returns false makes Bukkit add the usage text.
 */
public class command implements CommandExecutor {

	/**
	 * Kept only to reach getConfig, so a reloaded config takes effect on the next command.
	 */
	private Main plugin;

	public command(Main plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender commandSender, Command cmd,
			String label, String[] args) {

		// Consoles and other non-player senders stop here, so every later branch has a Player.
		if (!(commandSender instanceof Player)) {
			commandSender.sendMessage("you must be in game to use this command.");
			return false;
		}
		// A sender with infoz.* who typed another label falls through to the ordinary branches
		// below.
		if (commandSender.hasPermission("infoz.*")) {
			if (label.equalsIgnoreCase("infozpermissions")) {
				if (commandSender instanceof Player) {
					Player p = (Player) commandSender;
					p.sendMessage(ChatColor.AQUA + "----------------------------------------------------");
					p.sendMessage(ChatColor.GRAY + "                    InfoZ - Permissions.");
					p.sendMessage(ChatColor.GRAY + "                             Version 1.2.3");
					p.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "                        Permissions:");
					p.sendMessage(ChatColor.LIGHT_PURPLE + "            infoz.* - Admin permission.");
					p.sendMessage(ChatColor.LIGHT_PURPLE + "            infoz.website - Shows the website in chat.");
					p.sendMessage(ChatColor.LIGHT_PURPLE + "            infoz.forum - Shows the forums in chat.");
					p.sendMessage(ChatColor.LIGHT_PURPLE + "            infoz.store - Shows the webstore in chat.");
					p.sendMessage(ChatColor.LIGHT_PURPLE + "            infoz.info - Shows the every info in chat.");
					p.sendMessage(ChatColor.LIGHT_PURPLE + "            infoz.user - grants player to every permission except *.");
					p.sendMessage(ChatColor.AQUA + "----------------------------------------------------");
					return false;

				}
			}
		}
		// The cast cannot fail because non-players returned at the top.
		Player p = (Player) commandSender;
		// Each reply needs its own infoz node and one of its labels.
		if (p.hasPermission("infoz.website") && label.equalsIgnoreCase("website")) {
			String website = plugin.getConfig().getString(
					"website");
			// Turns &-prefixed codes into chat color codes, so a value of &aShop shows the word
			// Shop in green.
			website = ChatColor.translateAlternateColorCodes('&',
					website);
			p.sendMessage(website);
			return true;
		}

		if (commandSender.hasPermission("infoz.forum") && (label.equalsIgnoreCase("forum") || label.equalsIgnoreCase("forums"))) {
			if (!(commandSender instanceof Player)) {
				commandSender
						.sendMessage("you must be in game to use this command.");
				return false;
			}
			String forum = plugin.getConfig().getString("forum");
			forum = ChatColor.translateAlternateColorCodes('&', forum);
			p.sendMessage(forum);
			return true;
		}

		if (commandSender.hasPermission("infoz.store") && (label.equalsIgnoreCase("store") || label.equalsIgnoreCase("webstore"))) {
			if (!(commandSender instanceof Player)) {
				commandSender
						.sendMessage("you must be in game to use this command.");
				return false;
			}
			String store = plugin.getConfig().getString("store");
			store = ChatColor.translateAlternateColorCodes('&', store);
			p.sendMessage(store);
			return true;
		}
		// getBoolean yields false when the key is absent, so /info stays off until config.yml sets
		// it true. Every call that matched no earlier branch lands here; for example, a player
		// lacking infoz.website who types /website gets false from one of the two else branches.
		boolean enableinfo = plugin.getConfig().getBoolean("enableinfo");
		if (enableinfo == true) {
			if (commandSender.hasPermission("infoz.info") && (label.equalsIgnoreCase("info") || label.equalsIgnoreCase("information"))) {
				if (!(commandSender instanceof Player)) {
					commandSender.sendMessage("you must be in game to use this command.");
					return false;
				}
				String info = plugin.getConfig().getString("info");
				info = ChatColor.translateAlternateColorCodes('&', info);
				String infoline2 = plugin.getConfig().getString("infoline2");
				infoline2 = ChatColor.translateAlternateColorCodes('&', infoline2);
				String infoline3 = plugin.getConfig().getString("infoline3");
				infoline3 = ChatColor.translateAlternateColorCodes('&', infoline3);
				// The three lines go out in this order, one chat message each.
				p.sendMessage(info);
				p.sendMessage(infoline2);
				p.sendMessage(infoline3);
				return true;
			} else
				return false;
		} else
			return false;
	}
}
