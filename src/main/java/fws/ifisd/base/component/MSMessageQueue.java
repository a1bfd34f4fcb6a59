/*
 * Wraps a single private Microsoft Message Queuing queue through the ionic.Msmq library. The queue
 * is named by qname and is local in every operation that takes no host. Each instance is either in
 * read mode, where Receive works and Send refuses, or in send mode, where the reverse holds. The
 * main method shows the expected order: Create, Open, Send or Receive, then Delete. Bodies travel
 * as UTF-8 bytes, and two helpers build an ACK message in JSON and read one field from JSON text.
 */
package fws.ifisd.base.component;

import fws.ifisd.utils.IFisdSystem;

import ionic.Msmq.Message;
import ionic.Msmq.MessageQueueException;
import ionic.Msmq.Queue;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.sql.Timestamp;

import org.json.JSONObject;

public class MSMessageQueue
{
	private Queue queue = null;
	/**
	 * Default queue name, used until setQname is called.
	 */
	private String qname = "omsq";
	private int timeOut = 1000;
	/**
	 * Defaults to read mode; the one-argument constructor can choose send mode.
	 */
	private boolean readMode= true;
	public MSMessageQueue()
	{
	}

	public MSMessageQueue(boolean readMode) {
		super();
		this.setReadMode(readMode);
	}

	public String getQname()
	{
		return qname;
	}

	public void setQname(String qname){
		this.qname = qname;
	}

	/**
	 * An empty or null host becomes the local ".". A host whose first char is 1 to 9, as a dotted
	 * IPv4 address would start, uses TCP; any other host uses OS. For example, ("", "omsq") gives
	 * DIRECT=OS:.\private$\omsq.
	 */
	public String getQueueFullName(String hostname, String queueShortName)
	{
		String h1 = hostname;
		String a1 = "OS";
		if ((h1 == null) || h1.equals(""))
			h1 = ".";

		char[] c = h1.toCharArray();
		if ((c[0] >= '1') && (c[0] <= '9'))
			a1 = "TCP";

		return "DIRECT="+a1+":" + h1 + "\\private$\\" + queueShortName;
	}

	/**
	 * Creates a non-transactional local private queue labelled with its own name.
	 */
	public void Create()
	{
		try
		{
			String qname= getQname();
			String fullname = ".\\private$\\" + qname;
			IFisdSystem.println("create (" + fullname + ")");
			String qLabel = getQname();
			boolean transactional = false;
			queue = Queue.create(fullname, qLabel, transactional);
			IFisdSystem.println("Create: OK.");
		}
		catch (MessageQueueException ex1)
		{
			IFisdSystem.println("Queue creation failure: " + ex1);
			String ex = "" + ex1;
			// Only a reader recreates an existing queue, by deleting it first, which drops any
			// messages it held. A sender leaves the existing queue untouched.
			if ((ex.indexOf("MQ_ERROR_QUEUE_EXISTS") != -1) && (isReadMode()==true)){
				Delete();
				try
				{
					queue = Queue.create(".\\private$\\" + getQname(), getQname(), false);
					IFisdSystem.println("Create: OK.");
				}
				catch (MessageQueueException ex2)
				{
					IFisdSystem.println("Queue creation failure: " + ex2);
				}
			}
		}
	}

	/**
	 * Closes any queue held before reopening by name on the local host. Returns false when the
	 * open fails, and queue is then null.
	 */
	public boolean Open()
	{
      try
      {
         if (queue != null)
         {
            queue.close();
            queue = null;
         }

         String qname= getQname();
         String hostname = "";
         String fullname = getQueueFullName(hostname, qname);
         IFisdSystem.println("open (" + fullname + ")");
         queue = new Queue(fullname);
         IFisdSystem.println("open: OK.");
		 return true;
      }
      catch (MessageQueueException ex1)
      {
        IFisdSystem.println("Queue open failure: " + ex1);
		return false;
      }

	}

	/**
	 * Returns "" in send mode. Returns null when the queue is not open, when receive fails, or
	 * when the body is empty. Otherwise the body bytes are decoded as UTF-8.
	 */
	public String Receive() throws UnsupportedEncodingException
	{
		if (!isReadMode()){
			IFisdSystem.println("Send Mode Not Read Data");
			return "";
		}

		Message msg;
		try
		{
		  checkOpen();
		  msg = queue.receive(getTimeOut());
		  if (msg.getBodyAsString() != null && msg.getBodyAsString().length() > 0)
		  {

			 IFisdSystem.println(" ==> message: " + new String(msg.getBody(),Charset.forName("UTF-8")));
			 IFisdSystem.println("       label: " + msg.getLabel());
		
			 
			 return new String(msg.getBody(),Charset.forName("UTF-8"));
		  }
		}
		catch (MessageQueueException ex1)
		{
			// Failures whose message contains "Cannot receive." are left out of the log.
			if (ex1.getMessage().indexOf("Cannot receive.") == -1)
				IFisdSystem.println("Get failure: " + ex1);
		}
		return null;

	}

	/**
	 * In read mode it returns after logging and sends nothing. Errors, including a queue that was
	 * never opened, are caught and logged.
	 */
	public void Send(String data)
	{
		if(isReadMode()){
			IFisdSystem.println("Read Mode Not Send Data");
			return;
		}
		try
		{
			String correlationId = "L:none";
			Message msg = new Message(data, getQname(), correlationId);
            IFisdSystem.println("Send to Q[" + getQname() + "] body : " + msg.getBodyAsString());
            // Replaces the body built by the constructor with explicit UTF-8 bytes; the log line
            // above shows the constructor's body.
            msg.setBody(data.getBytes(Charset.forName("UTF-8")));

            queue.send(msg);
		}
		catch (Exception ex)
		{
			IFisdSystem.println("Send failure: " + ex);
		}
	}

	/**
	 * Receive relies on this to turn a missing Open into a caught MessageQueueException.
	 */
	private void checkOpen() throws MessageQueueException
	{
		if (queue == null)
			throw new MessageQueueException("open a queue first!\n", -1);
	}

	/**
	 * Deletes the local queue of the current name whatever the read mode is.
	 */
	public void Delete()
	{
	  try
	  {
	     String qname= getQname();
	     String fullname = getQueueFullName(".", qname);

	     IFisdSystem.println("delete (" + fullname + ")");
	     Queue.delete(fullname);
	     IFisdSystem.println("delete: OK.");
	  }
	  catch (MessageQueueException ex1)
	  {
		IFisdSystem.println("Queue deletion failure: " + ex1);
	  }
	}

	public int getTimeOut()
	{
		return timeOut;
	}

	/**
	 * Passed as-is to queue.receive on each Receive call.
	 */
	public void setTimeOut(int timeOut)
	{
		this.timeOut = timeOut;
	}
	
	/**
	 * Parses jsonObj and returns the string under jsonKey. A key that is absent makes getString
	 * throw a JSONException, which is not caught here.
	 */
	public String getJsonValue(String jsonObj, String jsonKey)
	{
		JSONObject obj = new JSONObject(jsonObj);
		
		if (obj != null)
		{
			String tmp = obj.getString(jsonKey);
			if(tmp != null)
				return tmp;
		}
		
		return "";
	}
	public String getAcknowledgement(String pId, String senderQName)
	{
		String json = "";
		// Its toString gives yyyy-mm-dd hh:mm:ss.f, which is written between quotes as TimeStamp.
		// A null pId or sender becomes the text "null" through String.valueOf.
		Timestamp timestamp = new Timestamp(System.currentTimeMillis());
		// values are escaped so quotes or backslashes cannot break the JSON
		json = "{\"MARKET\":\"Derivative\",\"DataType\":\"ACK\",\"DataValue\":"+JSONObject.quote(String.valueOf(pId))+",\"Sender\":"+JSONObject.quote(String.valueOf(senderQName))+",\"TimeStamp\":\""+timestamp+"\"}";
		return json;
	}
	public boolean isReadMode()
	{
		return readMode;
	}
	public void setReadMode(boolean readMode)
	{
		this.readMode = readMode;
	}

	/** Example of a caller: creates and opens the queue named first, sends the text given, receives it back and prints it, then deletes the queue. */
	public static void main(String[] args) throws UnsupportedEncodingException
	{
		MSMessageQueue q = new MSMessageQueue(false);
		q.setQname(args[0]);
		q.Create();
		q.Open();
		q.Send(args[1]);
		// Switches the same open instance to read mode so Receive can fetch what was just sent.
		q.setReadMode(true);
		System.out.println(q.Receive());
		q.Delete();
	}

}
