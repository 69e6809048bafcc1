/*
 * Skype chat listener that echoes each received message into the local player's chat as
 * "[Skype-Sender] text", gated by a boolean on the world given to the constructor. Messages sent
 * from this client are ignored.
 */
package dmf444.Skype4Mc;

import com.skype.ChatMessage;
import com.skype.ChatMessageListener;
import com.skype.SkypeException;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

public class ChatMessageReciever implements ChatMessageListener{


World world;

	public ChatMessageReciever(World world)
	{
	    this.world = world;
	}

	@Override
	public void chatMessageReceived(ChatMessage chatMessage) throws SkypeException {
		
		if(!world.field_72995_K)
			Minecraft.func_71410_x().field_71439_g.func_146105_b(new ChatComponentText("[Skype-" + chatMessage.getSenderDisplayName() + "] " + chatMessage.getContent())); 
	}

	@Override
	public void chatMessageSent(ChatMessage chatMessage) throws SkypeException {
	}
	
	

}
