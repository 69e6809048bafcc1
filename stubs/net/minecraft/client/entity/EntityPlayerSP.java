// Stand-in for Minecraft 1.8.9 with Forge, which no registry here serves: only what this mod calls.
package net.minecraft.client.entity;

import net.minecraft.util.ChatComponentText;

public class EntityPlayerSP {
	// The player's chat is standard output
	public void func_146105_b(ChatComponentText message) {
		System.out.println(message);
	}
}
