/*
 * Keeps an investor's PIN in memory and decides on each read or write whether it may be kept. PIN
 * handling is off when the current session user has type 'T' or the screen parameters do not keep
 * customer PINs. In isUseIfisSp mode two files rule: a pin flag file holding "0" or "1", and a
 * timestamp file holding a date and a second of day. setPin writes "1" when it first stores a PIN,
 * and getPin clears the PIN when the flag reads "0" or the timestamp is stale; otherwise the
 * savePin setting alone governs.
 */
package fws.ifisd.base.data;

import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.utils.Tokenizer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.util.Calendar;

public class InvestorUser extends User {

	private String pin;
	private String tchAccount="";

	private static final int FAIL=0;
	private static final int PASS=1;

	private int returnCodePin=FAIL;

    private boolean savePin;
    private boolean savePCToken;

	public void clear() {

		super.clear();
	}
	// Compares the current date and time with the date and time stored in the timestamp flag file
	private int compareDateTime() {
		// Returns PASS only when the file's first line equals today as day/month/year without
		// leading zeros, and its second line, seconds since midnight, is no more than
		// getFlagTimestampD milliseconds ago; e.g. stored 36000 read at 10:05:00 gives
		// (36300-36000)*1000 = 300000. A missing file or line, or any exception, gives FAIL.
		int MILLISEC = 1000;
		int MINUTE   = 60;
		int SEC      = 60;

		// Asks for file I/O permission where the com.ms.security classes exist; elsewhere
		// Class.forName throws, the trace is printed and the read goes on.
		try {
			if (Class.forName("com.ms.security.PolicyEngine") != null)
				PolicyEngine.assertPermission(PermissionID.FILEIO);
		}
		catch (Throwable e) {
			e.printStackTrace();
		}

		try{
			File f = new File(IFisScreenParameter.getSelf().getFlagFileTimestampD());
			if(!f.exists()){
				return FAIL;
			}
			FileReader fr = new FileReader(IFisScreenParameter.getSelf().getFlagFileTimestampD());
			if(fr == null){
	        	return FAIL;
	        }
	        BufferedReader br = new BufferedReader(fr);

	        String date = br.readLine();
        	long time   = StringUtils.strToLong(br.readLine());
        	br.close();

        	if ( (StringUtils.blank(date.trim()) || time==0L)) return FAIL;

        	// MONTH is 0-based
        	Calendar cd = Calendar.getInstance();
        	String curdate = (cd.get(Calendar.DATE))+
        					 "/"+(cd.get(Calendar.MONTH)+1)+
        					 "/"+(cd.get(Calendar.YEAR));

        	if(!curdate.equalsIgnoreCase(date)) return FAIL;

        	long cur_hh  = cd.get(Calendar.HOUR_OF_DAY)*MINUTE*SEC;
        	long cur_mm  = cd.get(Calendar.MINUTE)*SEC;
        	long cur_ss  = cd.get(Calendar.SECOND);

        	long cur_time = cur_hh+cur_mm+cur_ss;
        	long diffTime = (cur_time-time)*MILLISEC;
        	if(diffTime>IFisScreenParameter.getSelf().getFlagTimestampD()) return FAIL;

        }
        catch(Exception e){
        	IFisdSystem.println("exception in compareDateTime() : InvestorUser");
    		IFisdSystem.println(e);
			return FAIL;
        }

		return PASS;
	}

	// Get saved user pin
	public String getPin(){
		if ( MsgManager.getInstance().getCurrentUser().getUserType()=='T' ) return null;

		if ( !IFisScreenParameter.getSelf().isKeepCustPin() ) return null;

		if (IFisScreenParameter.getSelf().isUseIfisSp()) {

			// The flag file is checked only for a non-blank PIN. A read error yields "0", so the
			// PIN is cleared, and a blank flag leaves it as is; since the field itself is reset,
			// later calls also see null.
			if(!StringUtils.blank(pin)) {
				// Read the flag from the flag file
		    	String flag = readPinFlagFile();
		    	if(!StringUtils.blank(flag)) {
		    		if(flag.equalsIgnoreCase("0")) // file flag is 0
		    			pin=null; // reset pin
		    		else {
		    			// Compare stored and current date time
		    			if(compareDateTime()==FAIL) pin=null;  // reset pin
		    		}
		    	}
			}

		}
		else {
			// Outside isUseIfisSp mode the PIN is hidden and dropped whenever savePin is off.
			if (!isSavePin()) pin = null;
		}

		return pin;
	}
	public String getTchAccount(){
		return tchAccount;
	}

	// Read flag from the pin flag file
	private String readPinFlagFile() {

		try {
			if (Class.forName("com.ms.security.PolicyEngine") != null)
				PolicyEngine.assertPermission(PermissionID.FILEIO);
		}
		catch (Throwable e) {
			e.printStackTrace();
		}

		 try{
			FileReader fr = new FileReader(IFisScreenParameter.getSelf().getPinFlagFileIFisd());
			if(fr == null){
	        	return "0";
	        }
	        BufferedReader br = new BufferedReader(fr);

	        String line = br.readLine();
	        br.close();
	        return line;
        }
        catch(Exception e){
        	IFisdSystem.println("exception in readPinFlagFile() : InvestorUser");
    		IFisdSystem.println(e);
			return "0";
        }
	}

	public void setPin(String newPin) {
		if (MsgManager.getInstance().getCurrentUser().getUserType()=='T') return;

		if (IFisScreenParameter.getSelf().isKeepCustPin()) {
			if (IFisScreenParameter.getSelf().isUseIfisSp()) {
				// A stale or missing timestamp always drops the PIN. With flag "0", which is also
				// returned when the file cannot be read, the first PIN is stored and the flag set
				// to "1", while a second PIN offered before the flag changes clears the stored
				// one; any other flag just stores the new PIN.
				if(compareDateTime()==FAIL) {
					pin=null;
				}
				else {
					String flag = readPinFlagFile();
					if ("0".equalsIgnoreCase(flag)) { // file flag is 0
			    		if (StringUtils.blank(pin)) { // pin is blank
			    			pin=newPin;
			    			writePinFlagFile();
			    		} else {
			    			pin=null; // pin already set, reset pin
			    		}
			    	} else {
			    		pin=newPin;
			    	}
				}
			} else {
				pin = newPin;
			}
		}
	}
	public void setTchAccount(String newTchAccount){
		tchAccount=newTchAccount;
	}

	public void setUserID(String newUserID) {
		if(StringUtils.change(getUserID(),newUserID)){
			super.setUserID(newUserID);
			// when userID changes reset pin
			pin = null;
		}
	}

	// Writes flag "1" to the pin flag file, creating missing parent directories
	private void writePinFlagFile() {


		try {
			if (Class.forName("com.ms.security.PolicyEngine") != null)
				PolicyEngine.assertPermission(PermissionID.FILEIO);
		}
		catch (Throwable e) {
			e.printStackTrace();
		}
  		// Splits the path on '/' and makes each directory level with mkdir before writing the last
  		// segment, e.g. a/b/f creates a, then a/b, then writes "1" and a line break to a/b/f.
  		String temp = IFisScreenParameter.getSelf().getPinFlagFileIFisd();
		Tokenizer tok = new Tokenizer(temp,'/');
		String tempPath = tok.nextToken();
  		while (tok.hasMoreTokens()) {
  			tempPath += "/"+tok.nextToken();
  			if(tok.hasMoreTokens()) {
  				File f = new File(tempPath);
  				if(!f.exists())
  					f.mkdir();
  			}
  			else {


	        	try{
	        		FileOutputStream fos =new FileOutputStream(tempPath);
	        		DataOutputStream dos=new DataOutputStream(fos);
	        		BufferedWriter bw=new BufferedWriter(new OutputStreamWriter(dos));

	        		bw.write("1");

					bw.newLine();
					bw.flush();
					bw.close();
					dos.close();
					fos.close();

		 		}
		 		catch(Exception ex){
		 			IFisdSystem.println("exception in writePinFlagFile() : InvestorUser");
		 			IFisdSystem.println(ex);
		 		}

  			}

  		}
	}
	public boolean isSavePin() {
		return savePin;
	}

	public void setSavePin(boolean savePin) {
		this.savePin = savePin;

		// Turning savePin off sets the PIN to an empty string rather than null.
		if (!isSavePin()) pin="";
	}

	public int getReturnCodePin() {
		return returnCodePin;
	}
    public void setReturnCodePin(int returnCodePin) {
        this.returnCodePin = returnCodePin;
    }

    public boolean isSavePCToken() {
        return savePCToken;
    }

    public void setSavePCToken(boolean newSavePCToken) {
        savePCToken = newSavePCToken;
    }

}
