// Stand-in for Bukkit's PluginManager interface.
package org.bukkit.plugin;

public interface PluginManager {
}
