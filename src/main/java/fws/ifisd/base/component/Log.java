/*
 * Appends log lines to a daily file under the working directory, but only while the static
 * SAVE_LOG_LOCAL switch is true, which it is not by default. Each call opens the file in append
 * mode, writes one line and closes it. The method is synchronized, so concurrent callers never
 * interleave.
 */
package fws.ifisd.base.component;

import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

public class Log {
	public static boolean SAVE_LOG_LOCAL = false;
	public static synchronized void save(LogObject logObj) {
		if (!SAVE_LOG_LOCAL) return;

		GregorianCalendar g = new GregorianCalendar();
		java.util.Date date = g.getTime();
		SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");

		// A new SimpleDateFormat is made on each call, so this unsynchronized formatter is never
		// shared between threads.
		String formatDate = sp.format(date);

		String path = System.getProperty("user.dir") + "/iFISTmp";

		File f = new File(path);
		// mkdir creates only the last directory level.
		if (!f.exists())
			f.mkdir();
		path = path + "/iFISd_Msg_" + formatDate + ".log";

		try {

			FileOutputStream fos = new FileOutputStream(path, true);
			DataOutputStream dos = new DataOutputStream(fos);

			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(dos));

			bw.write(logObj.getText());
			bw.newLine();
			bw.flush();
			bw.close();
			dos.close();
			fos.close();

		} catch (Exception ex) {
			System.out.println("exception in save");
		}

	}
}
