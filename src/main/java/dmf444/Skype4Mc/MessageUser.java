/*
 * Chat command that sends a Skype chat message to the contact named by the first argument, joining
 * the remaining arguments into the text. getSkypeName resolves the argument to a Friendz pair: the
 * id addresses the Skype chat and the display name labels the echo that tellChatItWorked sends
 * back. getSkypeName, tellChatItWorked and Friendz are visible to the package, so the "##" chat
 * handler reuses them. Unlike the other commands, a SkypeException reaches the sender as a command
 * error.
 */
package dmf444.Skype4Mc;

import com.skype.Friend;
import com.skype.Skype;
import com.skype.SkypeException;
import com.skype.User;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.BlockPos;
import net.minecraft.util.ChatComponentText;

public class MessageUser implements ICommand {
	
    private List others = new ArrayList();
	
	public MessageUser() {
		others.add("smsg");
	}
	
	@Override
	public int compareTo(ICommand o) {
		return 0;
	}

	@Override
	public String func_71517_b() {
		return "skypemessage";
	}

	@Override
	public String func_71518_a(ICommandSender sender) {
		return "/smsg <SkypeUser> [Message]";
	}

	@Override
	public List func_71514_a() {
		return others;
	}

	@Override
	public void func_71515_b(ICommandSender sender, String[] CMDin) throws CommandException {
		// Needs a contact and at least one word of text.
		if (CMDin.length < 2)
			throw new CommandException(func_71518_a(null), new Object[0]);
		
		
		try {
			if(Skype.isRunning())
			{
				String message = "";
				// Each word is followed by one space, so the arguments ["Team_Chat", "hi",
				// "there"] give "hi there " with a trailing space.
				for(int z = 1; z < CMDin.length; z++)
					message = message + CMDin[z] + " ";
				
				Friendz friend = getSkypeName(CMDin[0]);
			    // An unknown contact is ignored without any reply.
			    if(friend != null)
				{
			    	Skype.chat(friend.ID).send(message);
			    	tellChatItWorked(sender,message,friend.NAME);

				}
			}
		} catch (SkypeException e) {
			// Rethrown so that the command system reports the library's message to the sender.
			throw new CommandException(e.getMessage(), new Object[0]);
		}
		
	}

	@Override
	public boolean func_71519_b(ICommandSender sender) {
		return true;
	}

	@Override
	public List func_180525_a(ICommandSender sender, String[] args,
			BlockPos pos) {
		List names = new ArrayList();
		try {
			for(int l = 0; l < Skype.getContactList().getAllFriends().length; l++)
			{
				Friend friend = Skype.getContactList().getAllFriends()[l];
			
				if(friend.getStatus() != User.Status.OFFLINE && friend.getStatus() !=  User.Status.UNKNOWN &&  friend.getStatus() !=  User.Status.LOGGEDOUT)
				{
					names.add(removeSpaces(friend.getDisplayName()));
				}
			}
		} catch (SkypeException e) {
		}
		
		return args.length == 1 ? names : null;
	}

	@Override
	public boolean func_82358_a(String[] args, int index) {
		return false;
	}
	
	   protected String[] getPlayers()
	    {
	        return MinecraftServer.func_71276_C().func_71213_z();
	    }

	    private static String removeSpaces(String name)
	    {
			String newName = "";
			for(int z = 0; z < name.length(); z++)
			{
				if(name.charAt(z) == " ".charAt(0))
					newName = newName + "_";
				else
					newName = newName + name.charAt(z);
			}
			return newName;
	    }
	    
	    /**
	     * Uses the same matching as the other commands' lookups but returns both id and display
	     * name; the first match wins, and null means no match or a Skype error.
	     */
	    protected static Friendz getSkypeName(String name)
	    {
			try {
				for(int l = 0; l < Skype.getContactList().getAllFriends().length; l++)
				{
					Friend friend = Skype.getContactList().getAllFriends()[l];
				
					if(removeSpaces(friend.getDisplayName()).equals(name) || friend.getId().equals(name))
					{
						return new Friendz(friend.getId(),friend.getDisplayName());
					}
				}
			} catch (SkypeException e) {
			}
			return null;
	    }
	    
	    protected static void tellChatItWorked(ICommandSender sender, String message, String sendname)
	    {
			sender.func_145747_a(new ChatComponentText("[Skype-" + sendname + "] " + message));
	    }
	    
 /**
  * Plain pair of a Skype contact id and display name, filled by getSkypeName.
  */
 public static class Friendz
  
 {
	 public String ID;
	 public String NAME;
	  
	 public Friendz(String id, String name)
	 {
		 ID = id;
		 NAME = name;
	 }
 }
 

       
}
