// Stand-in for ionic.Msmq.MessageQueueException of a Windows message-queue binding (not available);
// only what the callers in src/main/java use.
package ionic.Msmq;

/** A failed queue operation; the message names the error (e.g. MQ_ERROR_QUEUE_EXISTS). */
public class MessageQueueException extends Exception
{
    private final int hresult;

    public MessageQueueException(String message, int hresult)
    {
        super(message);
        this.hresult = hresult;
    }

    public String toString()
    {
        return "MessageQueueException: " + getMessage() + " (" + hresult + ")";
    }
}
