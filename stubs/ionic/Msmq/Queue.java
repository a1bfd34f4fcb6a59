// Stand-in for ionic.Msmq.Queue of a Windows message-queue binding (not available);
// only what the callers in src/main/java use.
package ionic.Msmq;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A message queue on this machine, kept in a folder so that separate processes can share it:
 * ${msmq.dir} (default ${java.io.tmpdir}/msmq), one sub-folder per queue, one file per message,
 * received in the order sent. Names as the callers give them: ".\private$\NAME" or
 * "DIRECT=OS:.\private$\NAME" (also DIRECT=TCP:); only the local host "." is served.
 */
public class Queue
{
    private static final AtomicLong SEQ = new AtomicLong();
    private File dir;

    /** Opens an existing queue. */
    public Queue(String name) throws MessageQueueException
    {
        File d = folder(name);
        if (!d.isDirectory())
            throw new MessageQueueException("MQ_ERROR_QUEUE_NOT_FOUND: " + name, 0xC0E00003);
        dir = d;
    }

    /** Creates a queue and opens it; fails with MQ_ERROR_QUEUE_EXISTS if it is there already. */
    public static Queue create(String name, String label, boolean transactional) throws MessageQueueException
    {
        // The label and transactional arguments are ignored here, while MSMQ itself gives the new
        // queue that label and makes it transactional when asked.
        File d = folder(name);
        d.getParentFile().mkdirs();
        if (!d.mkdir())
        {
            if (d.isDirectory())
                throw new MessageQueueException("MQ_ERROR_QUEUE_EXISTS: " + name, 0xC00E0005);
            throw new MessageQueueException("cannot create " + name, -1);
        }
        return new Queue(name);
    }

    /** Deletes a queue with the messages in it. */
    public static void delete(String name) throws MessageQueueException
    {
        File d = folder(name);
        File[] fs = d.listFiles();
        if (fs == null)
            throw new MessageQueueException("MQ_ERROR_QUEUE_NOT_FOUND: " + name, 0xC0E00003);
        for (File f : fs)
            f.delete();
        if (!d.delete())
            throw new MessageQueueException("cannot delete " + name, -1);
    }

    public void send(Message msg) throws MessageQueueException
    {
        File d = open();
        try
        {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bo);
            out.writeUTF(msg.getLabel() == null ? "" : msg.getLabel());
            out.writeUTF(msg.getCorrelationId() == null ? "" : msg.getCorrelationId());
            out.writeInt(msg.getBody().length);
            out.write(msg.getBody());
            out.flush();
            // Written under a temporary name, then renamed: receivers only see whole messages.
            String stamp = String.format("%016d-%08d-%d", System.currentTimeMillis(),
                    SEQ.incrementAndGet() % 100000000, ProcessHandle.current().pid());
            File tmp = new File(d, stamp + ".tmp");
            Files.write(tmp.toPath(), bo.toByteArray());
            Files.move(tmp.toPath(), new File(d, stamp + ".msg").toPath(), StandardCopyOption.ATOMIC_MOVE);
        }
        catch (IOException e)
        {
            throw new MessageQueueException("Cannot send. " + e, -1);
        }
    }

    /** Takes the oldest message, waiting up to timeout milliseconds for one. */
    public Message receive(int timeout) throws MessageQueueException
    {
        long end = System.currentTimeMillis() + timeout;
        while (true)
        {
            File d = open();
            String[] names = d.list((f, n) -> n.endsWith(".msg"));
            if (names == null)
                throw new MessageQueueException("Cannot receive. MQ_ERROR_QUEUE_NOT_FOUND", 0xC0E00003);
            Arrays.sort(names);
            for (String n : names)
            {
                // Renaming claims the message, so two receivers never get the same one.
                File claimed = new File(d, n + "." + ProcessHandle.current().pid() + "-" + Thread.currentThread().getId());
                try
                {
                    Files.move(new File(d, n).toPath(), claimed.toPath(), StandardCopyOption.ATOMIC_MOVE);
                }
                catch (NoSuchFileException e)
                {
                    continue;
                }
                catch (AtomicMoveNotSupportedException e)
                {
                    throw new MessageQueueException("Cannot receive. " + e, -1);
                }
                catch (IOException e)
                {
                    continue;
                }
                try
                {
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(Files.readAllBytes(claimed.toPath())));
                    String label = in.readUTF();
                    String corr = in.readUTF();
                    byte[] body = new byte[in.readInt()];
                    in.readFully(body);
                    return new Message(body, label, corr);
                }
                catch (IOException e)
                {
                    throw new MessageQueueException("Cannot receive. " + e, -1);
                }
                finally
                {
                    claimed.delete();
                }
            }
            if (System.currentTimeMillis() >= end)
                throw new MessageQueueException("Cannot receive. MQ_ERROR_IO_TIMEOUT", 0xC00E001B);
            try
            {
                Thread.sleep(20);
            }
            catch (InterruptedException e)
            {
                throw new MessageQueueException("Cannot receive. interrupted", -1);
            }
        }
    }

    public void close()
    {
        dir = null;
    }

    private File open() throws MessageQueueException
    {
        if (dir == null)
            throw new MessageQueueException("MQ_ERROR_INVALID_HANDLE: queue is closed", 0xC00E0007);
        return dir;
    }

    /** Folder of a queue name; names on other hosts are refused. */
    private static File folder(String name) throws MessageQueueException
    {
        String n = name;
        if (n.startsWith("DIRECT="))
            n = n.substring(n.indexOf(':') + 1);
        int p = n.indexOf('\\');
        String host = (p < 0) ? "" : n.substring(0, p);
        // Any host but "." is refused here, while MSMQ also sends to queues on other machines
        // through DIRECT= format names.
        if (!host.equals("."))
            throw new MessageQueueException("MQ_ERROR_ILLEGAL_QUEUE_PATHNAME: only local queues (.) are served: " + name, 0xC00E001E);
        String path = n.substring(p + 1);
        String base = System.getProperty("msmq.dir", new File(System.getProperty("java.io.tmpdir"), "msmq").getPath());
        return new File(base, path.replace('\\', File.separatorChar));
    }
}
