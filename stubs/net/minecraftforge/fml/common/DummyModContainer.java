// Stand-in for Minecraft 1.8.9 with Forge, which no registry here serves: only what this mod calls.
package net.minecraftforge.fml.common;

public class DummyModContainer {
	private final ModMetadata metadata;

	public DummyModContainer(ModMetadata metadata) {
		this.metadata = metadata;
	}

	public ModMetadata getMetadata() {
		return metadata;
	}
}
