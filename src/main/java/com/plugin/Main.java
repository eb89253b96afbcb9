/*
 * Starts and stops a Bukkit plugin that answers chat commands with server links read from
 * config.yml. On enable it logs the plugin name and version, writes the bundled config.yml when
 * none exists, then binds the link commands to executors that hold this plugin so they can read
 * the config when run. Players typing /infoz or /iz get a fixed help screen here.
 */
package com.plugin;

import java.io.File;
import java.io.InputStream;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. Registers the seven link commands and /infozpermissions to their own
 * executor, and answers /infoz and /iz through the fallback onCommand.
 */
public class Main extends JavaPlugin {

	@Override
	public void onEnable() {

		Logger logger = Logger.getLogger("Minecraft");
		PluginDescriptionFile pdfFile = this.getDescription();
		logger.info(pdfFile.getName() + " version " + pdfFile.getVersion()
				+ " has been enabled.");

		registerConfig();
		registerCommands();

	}

	private void registerCommands() {
		// Each name must be declared in plugin.yml, since getCommand returns null for an
		// undeclared one and setExecutor would then throw during enable.
		this.getCommand("website").setExecutor(new command(this));
		this.getCommand("forum").setExecutor(new command(this));
		this.getCommand("store").setExecutor(new command(this));
		this.getCommand("webstore").setExecutor(new command(this));
		this.getCommand("forums").setExecutor(new command(this));
		this.getCommand("info").setExecutor(new command(this));
		this.getCommand("information").setExecutor(new command(this));
		this.getCommand("infozpermissions").setExecutor(new command(this));

	}

	private void registerConfig() {
		File f;
		try {
			f = new File(getDataFolder() + File.separator + "config.yml");
			// Only a missing file triggers the copy; an existing config.yml is left untouched, so
			// server edits survive restarts.
			if (!f.exists()) {
				FileConfiguration config = YamlConfiguration.loadConfiguration(f);
				InputStream defConfigStream = getResource("config.yml");
				FileConfiguration defconf = YamlConfiguration.loadConfiguration(defConfigStream);
				config.addDefaults(defconf);
				config.setDefaults(defconf);
				// saveDefaultConfig copies the config.yml bundled in the jar into the data folder.
				this.saveDefaultConfig();
			}
		} catch (Exception e) {
			// A failure is printed and enable goes on, leaving the commands bound even without a
			// config file.
			e.printStackTrace();
		}
	}

	@Override
	public void onDisable() {
		Logger logger = Logger.getLogger("Minecraft");
		PluginDescriptionFile pdfFile = this.getDescription();
		logger.info(pdfFile.getName() + " version " + pdfFile.getVersion()
				+ " has been disabled.");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Matches the alias the player typed, ignoring case, so /IZ and /infoz both show the help.
		if (label.equalsIgnoreCase("infoz") || label.equalsIgnoreCase("iz")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage("you must be in game to use this command.");
				return false;
			}
			Player p = (Player) sender;
			p.sendMessage(ChatColor.AQUA + "----------------------------------------------------");
			p.sendMessage(ChatColor.GRAY + "                    InfoZ - Made By Jordan K.");
			p.sendMessage(ChatColor.GRAY + "                             Version 1.2.4");
			p.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "                        Commands:");
			p.sendMessage(ChatColor.LIGHT_PURPLE + "            /infoZ or /iz - The main command.");
			p.sendMessage(ChatColor.LIGHT_PURPLE + "            /website - Shows the website in chat.");
			p.sendMessage(ChatColor.LIGHT_PURPLE + "            /forum or /forums - Shows the forums in chat.");
			p.sendMessage(ChatColor.LIGHT_PURPLE + "            /webstore or /store - Shows the webstore in chat.");
			p.sendMessage(ChatColor.LIGHT_PURPLE + "            /info or /information - Shows the every info in chat.");
			p.sendMessage(ChatColor.LIGHT_PURPLE + "                         more features coming soon!");
			p.sendMessage(ChatColor.AQUA + "----------------------------------------------------");
			return false;

		}
		// Any other label routed here is treated as handled and gets no reply.
		return true;
	}
}
