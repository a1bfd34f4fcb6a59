package fws.ifisd.base.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** MSMessageQueue against the local queue stand-in (ionic.Msmq in stubs/). */
class MSMessageQueueTest {

    @TempDir
    Path dir;

    @Test
    void readerRecreatesQueueAndGetsSendersUtf8Text() throws Exception {
        System.setProperty("msmq.dir", dir.toString());
        MSMessageQueue reader = new MSMessageQueue(true);
        MSMessageQueue sender = new MSMessageQueue(false);
        // A short timeout, so a Receive on an empty queue returns quickly.
        reader.setTimeOut(200);
        reader.Create();
        sender.Open();
        sender.Send("left over");

        // Read mode: creating an existing queue deletes it, so the old message is gone.
        reader.Create();
        reader.Open();
        // Receive gives null when nothing arrives within the timeout.
        assertNull(reader.Receive());

        sender.Open();
        // Non-ASCII text checks that the text round-trips as UTF-8.
        String text = "{\"DataValue\":\"ทดสอบ äé\"}";
        sender.Send(text);
        assertEquals(text, reader.Receive());
        // A queue opened for sending gives "" from Receive, where the reader gives null on an
        // empty queue.
        assertEquals("", sender.Receive());
    }
}
