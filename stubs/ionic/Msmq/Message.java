// Stand-in for ionic.Msmq.Message of a Windows message-queue binding (not available);
// only what the callers in src/main/java use.
package ionic.Msmq;

import java.nio.charset.StandardCharsets;

/** A queue message: a body of bytes, a label and a correlation id. */
public class Message
{
    private byte[] body;
    private final String label;
    private final String correlationId;

    /** The body is the text's UTF-8 bytes. */
    public Message(String body, String label, String correlationId)
    {
        this(body.getBytes(StandardCharsets.UTF_8), label, correlationId);
    }

    Message(byte[] body, String label, String correlationId)
    {
        this.body = body;
        this.label = label;
        this.correlationId = correlationId;
    }

    public byte[] getBody()
    {
        return body;
    }

    public void setBody(byte[] body)
    {
        this.body = body;
    }

    /** The body decoded as UTF-8. */
    public String getBodyAsString()
    {
        return new String(body, StandardCharsets.UTF_8);
    }

    public String getLabel()
    {
        return label;
    }

    String getCorrelationId()
    {
        return correlationId;
    }
}
