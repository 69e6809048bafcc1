// Stand-in for Minecraft 1.8.9 with Forge, which no registry here serves: only what this mod calls.
package net.minecraft.util;

public class ChatComponentText {
	private final String text;

	public ChatComponentText(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		// Only the bare text, unlike Minecraft, whose toString also lists siblings and style.
		return text;
	}
}
