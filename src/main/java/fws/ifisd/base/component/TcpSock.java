/*
 * Frames messages on a socket with a two-byte big-endian length header and reads them back the
 * same way. recvBytes reads the header, then exactly that many bytes. send writes a string as is,
 * and send with a flag keeps the first two characters and the last character in clear while
 * encrypting the rest. sendBytes appends a byte 3 after the payload. The OK flag is set by the
 * socket constructors and cleared by close or when read reaches end of stream.
 */
package fws.ifisd.base.component;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.logData.MsgLog;
import fws.ifisd.security.Twofish_Algorithm;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/*
Messages on the wire are prefixed with a 2-byte big-endian length header.
*/
public class TcpSock
{
	private Socket ivSock;
	private InputStream ivIn;
	private OutputStream ivOut;
	private boolean ivSockOK;
	private MsgManager msgM = null;

	public TcpSock()
	{
		// Without a socket no streams exist, so read and send cannot be used on this instance.
		setSockOK(false);
	}

	public TcpSock(MsgManager newMsgM, Socket asock) throws IOException
	{
		setMsgM(newMsgM);
		setSock(asock);
		setIn(getSock().getInputStream());
		setOut(getSock().getOutputStream());
		setSockOK(true);
	}

	public TcpSock(Socket asock) throws IOException
	{
		setSock(asock);
		setIn(getSock().getInputStream());
		setOut(getSock().getOutputStream());
		setSockOK(true);
	}

	public void close() throws IOException
	{
		getSock().close();
		setIn(null);
		setOut(null);
		setSockOK(false);
	}

	public InputStream getIn()
	{
		return ivIn;
	}

	public MsgManager getMsgM()
	{
		return msgM;
	}

	public OutputStream getOut()
	{
		return ivOut;
	}

	public Socket getSock()
	{
		return ivSock;
	}

	public boolean isSockOK()
	{
		return ivSockOK;
	}

	/**
	 * Loops until exactly len bytes have arrived, since a single InputStream.read may return
	 * fewer; sleep_time counts the bytes still missing.
	 */
	public byte[] read(int len) throws IOException
	{
		byte result[] = new byte[len];

		int result_len = 0;

		for(int sleep_time = len; sleep_time > 0;)
		{
			byte b[] = new byte[len];
			int l = getIn().read(b, 0, sleep_time);

			if(l == -1)
			{
				setSockOK(false);
				// End of stream clears the OK flag and discards any partial data.
				return null;
			}
			System.arraycopy(b, 0, result, result_len, l);
			result_len += l;
			sleep_time -= l;
		}

		return result;
	}

	public String recv() throws IOException
	{
		byte b[] = recvBytes();

		return b != null ? new String(b) : null;
	}

	public byte[] recvBytes() throws IOException
	{
		byte b[] = read(2);
		if (b == null)
			return null;

		// Bytes 0x01 0x2C give 256 + 44 = 300. The value never exceeds 65535 and is never
		// negative, so the check below only rejects zero.
		int msglen = ((b[0] & 0xFF) << 8) + (b[1] & 0xFF);
		if (msglen <= 0)
		{
			IFisdSystem.println("Warning: Have Some problem recvBytes() msg len = "+msglen);
			return null;
		}
		byte bb[] = read(msglen);
		return bb;
	}

	public void send(String s) throws IOException
	{
		int msglen = s.length();

		try
		{
			// Characters 2 to 4 are logged as the message code. Any failure, such as a string
			// shorter than five characters, is ignored so that sending still proceeds.
			Log.save(new MsgLog(s.substring(2, 5), fws.ifisd.applet.MainApplet.getTimeCurrent(), MsgLog.SEND));
		} catch(Exception excp){};

		byte b[] = new byte[msglen + 2];
		// For a 300-character string the header bytes are 1 and 44.
		b[0] = (byte) (msglen >> 8 & 0xFF);
		b[1] = (byte) (msglen & 0xFF);
		System.arraycopy(s.getBytes(), 0, b, 2, msglen);
		getOut().write(b);
	}

	public void send(String s, char flag) throws IOException
	{
		try
		{
			Log.save(new MsgLog(s.substring(2, 5), fws.ifisd.applet.MainApplet.getTimeCurrent(), MsgLog.SEND));
		} catch(Exception excp){};

		int msglen = s.length();
		String tf_key = "";
		String out_st = "";
		String dec_st = "";
		// The middle part, without the two leading characters and the last one, is padded to the
		// cipher's block length.
		int adj_len = Twofish_Algorithm.getAdjLength(msglen - 3);

		byte enc_st[] = new byte[adj_len];
		String st = s.substring(2, msglen - 1);

		if(getMsgM() != null)
		{
			if(flag == 'E')
			{
				if(getMsgM().getCurrentUser() == null)
				{
					IFisdSystem.println("Invalid Operation!!! No User!!!");

					// With no current user nothing is written at all.
					return;
				}

				// The user's DKey is used when it is not empty; otherwise the PKey.
				tf_key = !Compare.equals(getMsgM().getCurrentUser().getDKey(), "") ? getMsgM().getCurrentUser().getDKey() : getMsgM().getCurrentUser().getPKey();

				enc_st = Twofish_Algorithm.EncryptStream(st, tf_key, st.length());
			}
		}

		// The header counts the padded payload plus the three clear characters.
		msglen = adj_len + 3;

		byte b[] = new byte[adj_len + 5];
		b[0] = (byte) (msglen >> 8 & 0xFF);
		b[1] = (byte) (msglen & 0xFF);
		b[2] = (byte) s.charAt(0);
		b[3] = (byte) s.charAt(1);
		System.arraycopy(enc_st, 0, b, 4, adj_len);
		// Frame layout: header, two clear characters, encrypted block, then the clear last
		// character.
		b[adj_len + 4] = (byte) s.charAt(s.length() - 1);
		getOut().write(b);
	}

	public void sendBytes(byte s[]) throws IOException
	{
		int msglen = s.length;
		byte b[] = new byte[msglen + 3];
		// The header counts the trailing byte 3. Ten input bytes give header 11, a 13-byte frame
		// and the 3 at index 12.
		msglen++;
		b[0] = (byte) (msglen >> 8 & 0xFF);
		b[1] = (byte) (msglen & 0xFF);
		System.arraycopy(s, 0, b, 2, msglen - 1);
		b[msglen + 1] = 3;
		getOut().write(b);
	}

	public void setIn(InputStream newIn)
	{
		ivIn = newIn;
	}

	private void setMsgM(MsgManager newMsgM)
	{
		msgM = newMsgM;
	}

	public void setOut(OutputStream newOut)
	{
		ivOut = newOut;
	}

	public void setSock(Socket newSock)
	{
		ivSock = newSock;
	}

	public void setSockOK(boolean newSockOK)
	{
		ivSockOK = newSockOK;
	}
}
