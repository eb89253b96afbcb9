// Stand-in for Bukkit's PluginCommand: runs its executor, and sends the usage when it returns false.
package org.bukkit.command;

public class PluginCommand extends Command {
	private final CommandExecutor owner;
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(CommandExecutor owner, String usage) {
		this.owner = executor = owner;
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor == null ? owner : executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean done = executor.onCommand(sender, this, label, args);
		if (!done)
			sender.sendMessage(usage);
		return done;
	}
}
