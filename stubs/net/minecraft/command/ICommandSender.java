// Stand-in for Minecraft 1.8.9 with Forge, which no registry here serves: only what this mod calls.
package net.minecraft.command;

import net.minecraft.util.ChatComponentText;

public interface ICommandSender {
	/**
	 * Only the chat method here; Minecraft's interface also gives name, world and position.
	 */
	void func_145747_a(ChatComponentText message);
}
