// Stand-in for Minecraft 1.8.9 with Forge, which no registry here serves: only what this mod calls.
package net.minecraft.entity.player;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.ChatComponentText;

public class EntityPlayerMP implements ICommandSender {
	public final String name;

	public EntityPlayerMP(String name) {
		this.name = name;
	}

	// The player's chat is standard output
	@Override
	public void func_145747_a(ChatComponentText message) {
		System.out.println(message);
	}
}
