/*
 * Chat command that, when a local Skype client is running, answers the first call in Skype's
 * active-call list and tells the sender whose call it was. The constructor fills the extra-word
 * list that the overrides hand back. The execute method checks that Skype is running, answers,
 * then messages the sender through tellChatItWorked. Any SkypeException ends the command without a
 * reply to the sender.
 */
package dmf444.Skype4Mc;

import com.skype.Friend;
import com.skype.Skype;
import com.skype.SkypeClient;
import com.skype.SkypeException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.BlockPos;
import net.minecraft.util.ChatComponentText;

public class AcceptCall implements ICommand {

	private List others = new ArrayList();
	
	public AcceptCall() {
		others.add("ans");
	}
	
	@Override
	public int compareTo(ICommand arg0) {
		return 0;
	}
	

	@Override
	public String func_71517_b() {
		return "answer";
	}

	@Override
	public String func_71518_a(ICommandSender sender) {
		return "/ans";
	}

	@Override
	public List func_71514_a() {
		
		return others;
	}

	@Override
	public void func_71515_b(ICommandSender sender, String[] CMDin) {
	try {
			if(Skype.isRunning())
			{
			    Skype.setDaemon(false);
			    SkypeClient.hideSkypeWindow();
				// With zero active calls nothing is answered and no message is sent; when several
				// calls are active only the one at index 0 is touched.
				if(Skype.getAllActiveCalls().length > 0)
				{
					Skype.getAllActiveCalls()[0].answer();
					// The call list is read again after answering, so the name shown is the
					// partner of whichever call is first at that moment.
					tellChatItWorked(sender,Skype.getAllActiveCalls()[0].getPartner().getDisplayName());

				}
			}
		} catch (SkypeException e) {
		
		}	
		
	}

	@Override
	public boolean func_71519_b(ICommandSender sender) {
		return true;
	}

	@Override
	public List func_180525_a(ICommandSender sender, String[] args,
			BlockPos pos) {
		
		return null;
	}

	@Override
	public boolean func_82358_a(String[] args, int index) {
		return false;
	}
	
	protected String[] getPlayers()
    {
        return MinecraftServer.func_71276_C().func_71213_z();
    }
	
	/**
	 * Builds a copy in which each space becomes an underscore and every other character is kept,
	 * so "Team Chat" becomes "Team_Chat"; an empty name gives an empty string.
	 */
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
	 * Returns the id of the first contact whose underscored display name or id equals the
	 * argument, or null when none matches or Skype throws.
	 */
	private static String getSkypeName(String name)
    {
		try {
			for(int l = 0; l < Skype.getContactList().getAllFriends().length; l++)
			{
				Friend friend = Skype.getContactList().getAllFriends()[l];
			
				if(removeSpaces(friend.getDisplayName()).equals(name) || friend.getId().equals(name))
				{
					return friend.getId();
				}
			}
		} catch (SkypeException e) {
		}
		return null;
    }

	private void tellChatItWorked(ICommandSender sender, String sendname)
    {
		sender.func_145747_a(new ChatComponentText("Answering call from: " + sendname));
    }
	
}
