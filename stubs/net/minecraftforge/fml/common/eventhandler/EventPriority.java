// Stand-in for Minecraft 1.8.9 with Forge, which no registry here serves: only what this mod calls.
package net.minecraftforge.fml.common.eventhandler;

public enum EventPriority {
	/**
	 * Only two of Forge's five priorities.
	 */
	HIGH, NORMAL
}
