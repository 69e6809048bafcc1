/*
 * Chat command that either places a Skype call or ends calls, depending on whether any call is
 * already active. With no active calls it resolves the argument to a contact id through
 * getSkypeName and opens a skype: call URI with the desktop's handler. With calls in progress it
 * finishes every call whose partner name matches the argument once spaces become underscores. Tab
 * completion offers the underscored display names of online contacts, the same form that
 * getSkypeName and the hang-up match accept.
 */
package dmf444.Skype4Mc;

import com.skype.Friend;
import com.skype.Skype;
import com.skype.SkypeClient;
import com.skype.SkypeException;
import com.skype.User;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.BlockPos;
import net.minecraft.util.ChatComponentText;

public class CallStart implements ICommand {

	private List others = new ArrayList();
	
	public CallStart() {
		others.add("scall");
	}
	
	@Override
	public int compareTo(ICommand arg0) {
		return 0;
	}

	@Override
	public String func_71517_b() {
		return "skypecall";
	}

	@Override
	public String func_71518_a(ICommandSender sender) {
		return "/scall <SkypeUser>";
	}

	@Override
	public List func_71514_a() {
		return others;
	}

	@Override
	public void func_71515_b(ICommandSender sender, String[] CMDin) throws CommandException {
		// At least one argument is required; the usage text becomes the error shown to the sender.
		if (CMDin.length < 1)
			throw new CommandException(func_71518_a(null), new Object[0]);
		
		try {
			if(Skype.isRunning())
			{
				// This branch places a new call, and is taken only when the call list is non-null
				// and empty.
				if(Skype.getAllActiveCalls() != null && Skype.getAllActiveCalls().length < 1)
				{
					System.out.println("We are Calling");
					String friendname = getSkypeName(CMDin[0]);
					// A name that matches no contact does nothing and sends no message.
					if (friendname != null)
				    {
				    	Skype.setDaemon(false);
		    			SkypeClient.hideSkypeWindow();
		    			try {
		    				// For contact id "abc" the URI is "skype:abc?call".
		    				URI uri = new URI("skype:" + friendname + "?call");
		    				// The sender is told only when the desktop handler is supported and
		    				// browse did not throw.
		    				if (Desktop.isDesktopSupported())
		    	            {
		    	               Desktop.getDesktop().browse(uri);
		    	               tellChatItWorked(sender,friendname);
		    	            }
		    			} catch (URISyntaxException | IOException e) {
		    				e.printStackTrace();
		    			}
				    }
				}
				else if(Skype.getAllActiveCalls().length >= 1)
				{
					System.out.println("We are Ending");
					for(int d = 0; d < Skype.getAllActiveCalls().length; d++)
					{
						System.out.println(removeSpaces(Skype.getAllActiveCalls()[d].getPartnerDisplayName()).equals(removeSpaces(CMDin[0])));
					// Both sides are underscored, so "Team Chat" and "Team_Chat" match; if several
					// active calls match, each one is finished.
					if(removeSpaces(Skype.getAllActiveCalls()[d].getPartnerDisplayName()).equals(removeSpaces(CMDin[0])))
					{
						Skype.setDaemon(false);
		    			SkypeClient.hideSkypeWindow();
						 Skype.getAllActiveCalls()[d].finish();
					}
					}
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
		List names = new ArrayList();
		try {
			for(int l = 0; l < Skype.getContactList().getAllFriends().length; l++)
			{
				Friend friend = Skype.getContactList().getAllFriends()[l];
			
				// Contacts whose status is offline, unknown or logged out are left out of the
				// suggestions.
				if(friend.getStatus() != User.Status.OFFLINE && friend.getStatus() !=  User.Status.UNKNOWN &&  friend.getStatus() !=  User.Status.LOGGEDOUT)
				{
					names.add(removeSpaces(friend.getDisplayName()));
				}
			}
		} catch (SkypeException e) {
		}
		
		
		// Suggestions are given only while the first argument is typed.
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
	    
	/**
	 * Turns each space into an underscore, so "Team Chat" gives "Team_Chat".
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
	 * First contact whose underscored display name or id equals the argument wins; null when none
	 * matches or Skype throws.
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
		sender.func_145747_a(new ChatComponentText("Skype calling: " + sendname));
    }
	
}
