/*
 * Server chat hook that turns any message starting with "##" into a Skype message. The text is
 * split on spaces and passed to processCommand, and the event is cancelled so the line never
 * reaches public chat. processCommand reuses MessageUser's contact lookup and echo.
 */
package dmf444.Skype4Mc;

import com.skype.Skype;
import com.skype.SkypeException;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatComponentText;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class eventServerChat {

	
    @SubscribeEvent(priority = EventPriority.HIGH)
    public void onServerChatEvent(ServerChatEvent event)
    {
         
	    EntityPlayerMP player = event.player;
	
	    if(event.message.startsWith("##")){
	   
	     String[] words = event.message.split(" ");
	     processCommand(player,words);
	     event.setCanceled(true);
	    }
    }

    public void processCommand(ICommandSender sender, String[] CMDin){
    	 // Needs the "##" token, a contact and at least one word; shorter input only prints a
    	 // stack trace, so the player gets no reply.
    	 if (CMDin.length < 3)
			try {
				throw new CommandException("## Skype_User message", new Object[0]);
			} catch (CommandException e) {
				e.printStackTrace();
			}
    	 else
	    		
	    		try {
	    			if(Skype.isRunning())
	    			{
	    				String message = "";
	    				// Text starts at index 2 because index 0 holds the "##" token, so "##
	    				// Team_Chat hi" sends "hi ".
	    				for(int z = 2; z < CMDin.length; z++)
	    					message = message + CMDin[z] + " ";
	    				
	    				MessageUser.Friendz friend = MessageUser.getSkypeName(CMDin[1]);

	    			    if(friend != null)
	    				{
	    			    	Skype.chat(friend.ID).send(message);
	    			    	MessageUser.tellChatItWorked(sender,message, friend.NAME);

	    				}
	    			}
	    		} catch (SkypeException e) {
	    			// Library errors reach the sender as plain chat text instead of a command
	    			// error.
	    			sender.func_145747_a(new ChatComponentText(e.getMessage()));
	    		}
    	 
    }
    

}
