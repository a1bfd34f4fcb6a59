/*
 * Logging helpers for console and files. print and println stamp a message with the time from
 * MainApplet.getTimeCurrent as HH:MM:SS, echo it to the console, or print the stack trace for a
 * Throwable, and hand it to write. write appends to a per-day console log in a fixed directory,
 * but only once MsgManager has an instance with an applet; the applet's run version picks the
 * letter in the file name. printerr and writeErr go to a separate tracking log under the working
 * directory, one file per weekday, whose first line holds the date and which is rewritten when
 * that date is not today's. File errors are caught and reported on the console instead of being
 * thrown.
 */
package fws.ifisd.utils;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.MsgManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class IFisdSystem {

    public static void print(Object o){
        try {
            String sTime = String.valueOf(MainApplet.getTimeCurrent());
            // Left-pads to six digits and splits into pairs, e.g. 93005 becomes "093005" and then
            // "09:30:05"; a value longer than six digits makes substring throw, which the catch
            // below reports.
            sTime = "000000".substring(sTime.length()) + sTime;
            sTime = sTime.substring(0,2)+":"+sTime.substring(2,4)+":"+sTime.substring(4);
            // A Throwable goes to standard error as a stack trace and is written to the file
            // without the timestamp.
            if (o instanceof Exception || o instanceof Throwable){
                if (o instanceof Exception){
                    Exception e = (Exception)o;
                    e.printStackTrace();
                } else {
                    Throwable t = (Throwable)o;
                    t.printStackTrace();
                }
                write(o,false);
            } else {
                // print adds no line break on either the console or the file, so consecutive calls
                // continue the same line until println ends it.
                System.out.print(sTime+" "+o.toString());
                write(sTime+"\t"+o.toString(),false);
            }
        }catch (Exception e){
            // If o is null, the NullPointerException from the try is caught, and this o.toString()
            // throws it again out of the method.
            System.out.println("Catch Exception in IFisdSystem : print " +o.toString());
        }

    }

    /**
     * Same steps as print, but it ends the line on the console and in the file.
     */
    public static void println(Object o) {
        try{
            String sTime = String.valueOf(MainApplet.getTimeCurrent());
            sTime = "000000".substring(sTime.length()) + sTime;
            sTime = sTime.substring(0,2)+":"+sTime.substring(2,4)+":"+sTime.substring(4);
            if (o instanceof Exception || o instanceof Throwable){
                if (o instanceof Exception){
                    Exception e = (Exception)o;
                    e.printStackTrace();
                } else {
                    Throwable t = (Throwable)o;
                    t.printStackTrace();
                }
                write(o,true);
            } else {
                System.out.println(sTime+" "+o.toString());
                write(sTime+"\t"+o.toString(),true);
            }
        }catch (Exception e){
            System.out.println("Catch Exception in IFisdSystem : println " +o.toString());
        }

    }

    public synchronized static void write(Object o, boolean newLine) {

        GregorianCalendar g = new GregorianCalendar();
        Date date = g.getTime();
        SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
        String formatDate = sp.format(date);

        try {

            String path = "C:/iFISTmp";

            File f = new File(path);

            // mkdir creates only the last directory level, and it runs even when the method then
            // returns without writing.
            if(!f.exists()){
                f.mkdir();
            }

            // Before MsgManager exists nothing reaches the file; print and println have already
            // echoed the message to the console.
            if (MsgManager.isMsgMExist() == false){
                return;
            }

            if (MsgManager.getInstance().getApplet() == null){
                // Reported on the console only, so this branch does not call back into write.
                System.out.println("Applet is null");
                return;
            }

            String type = "T";
            if (MsgManager.getInstance().getApplet().getRunVersion().equalsIgnoreCase("INVESTOR")){
                type = "I";
            }else if (MsgManager.getInstance().getApplet().getRunVersion().equalsIgnoreCase("INVESTOR_VIP")){
                type = "V";
            }

            path = path + "/iFISd_Console_"+type+"_"+formatDate+".log";

            try{

                FileOutputStream fos = new FileOutputStream(path, true);
                DataOutputStream dos = new DataOutputStream(fos);
                BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(dos));

                if (o instanceof Exception || o instanceof Throwable){
                    // The stack trace is routed through the same BufferedWriter, so the flush
                    // below pushes it to the file.
                    PrintWriter p = new PrintWriter(bw, true);

                    if (o instanceof Exception){
                        Exception e = (Exception)o;
                        e.printStackTrace(p);
                    } else {
                        Throwable t = (Throwable)o;
                        t.printStackTrace(p);
                    }
                }else{
                    String text = o.toString();
                    bw.write(text);
                    if (newLine) {
                        bw.newLine();
                    }
                }

                // Flushing before close makes sure the buffered text reaches the file before the
                // streams are released.
                bw.flush();
                bw.close();
                dos.close();
                fos.close();

            }catch(Exception ex){
                System.out.println("exception in write : ");

            }


        }catch(Exception e){
            System.out.println("Catch Exception in write : IFisdSystem");
        }
    }

    /**
     * Unlike print, a plain message is not echoed to the console; it is written only to the
     * tracking log, with the screen name placed after the timestamp. A nested call to writeErr
     * reenters the same class lock, so it does not block.
     */
    public synchronized static void printerr(String screenName, Object o){
        try {
            String sTime = String.valueOf(MainApplet.getTimeCurrent());
            sTime = "000000".substring(sTime.length()) + sTime;
            sTime = sTime.substring(0,2)+":"+sTime.substring(2,4)+":"+sTime.substring(4);
            if (o instanceof Exception || o instanceof Throwable){
                if (o instanceof Exception){
                    Exception e = (Exception)o;
                    e.printStackTrace();
                } else {
                    Throwable t = (Throwable)o;
                    t.printStackTrace();
                }
                writeErr(o,true);
            } else {
                writeErr(sTime+" "+screenName+" "+o.toString(),true);
            }
        }catch (Exception e){
            System.out.println("Catch Exception in "+"IFisSystem"+" : printerr " +o.toString());
        }
    }

    /**
     * The file name is built from user.dir and the weekday, e.g. ".../log/tracking/iFIS.log"
     * becomes "iFIS_MON_Track.log" on a Monday. There are at most seven files, each reused a week
     * later, and the date line at the top decides whether to append or start over.
     */
    public synchronized static void writeErr(Object o, boolean newLine) {
        String[] arrDayOfWeek = {"SUN","MON","TUE","WED","THU","FRI","SAT"};

        GregorianCalendar g = new GregorianCalendar();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, hence the minus one to index the
        // array.
        String strDayOfWeek = arrDayOfWeek[g.get(GregorianCalendar.DAY_OF_WEEK)-1];

        String strLogFile = System.getProperty("user.dir")+"/log/tracking/iFIS.log";

        SimpleDateFormat sp = new SimpleDateFormat("dd-MM-yyyy");
        String formatDate = sp.format(g.getTime());

        // The last dot is the one in "iFIS.log", since that name ends the path, so the weekday
        // suffix goes just before ".log".
        int p = strLogFile.lastIndexOf(".");
        if(p >= 0){
            strLogFile = strLogFile.substring(0,p)+"_"+strDayOfWeek+"_Track"+strLogFile.substring(p);
        }

        File f = new File(strLogFile);

        try{
            FileOutputStream fos=null;
            DataOutputStream dos = null;
            BufferedWriter bw = null;

            if(f.exists()){
                try{

                    FileReader fr = new FileReader(f);
                    BufferedReader br = new BufferedReader(fr);

                    String str="";
                    str = br.readLine();
                    // An empty or blank first line counts as a fresh file: it is truncated and
                    // restarted with today's date.
                    if(str == null || str.trim().equalsIgnoreCase("")){
                        br.close();
                        fr.close();
                        fos = new FileOutputStream(f, false);
                        dos = new DataOutputStream(fos);
                        bw = new BufferedWriter(new OutputStreamWriter(dos));
                        bw.write(formatDate);
                        bw.newLine();
                    }else{
                        br.close();
                        fr.close();
                        // the first line holds the date; start the file over on a new day
                        if(str.trim().equalsIgnoreCase(formatDate)){
                            fos = new FileOutputStream(f, true);
                            dos = new DataOutputStream(fos);
                            bw = new BufferedWriter(new OutputStreamWriter(dos));
                        }else{
                            // Opening without append discards the contents left from the same
                            // weekday a week earlier.
                            fos = new FileOutputStream(f, false);
                            dos = new DataOutputStream(fos);
                            bw = new BufferedWriter(new OutputStreamWriter(dos));
                            bw.write(formatDate);
                            bw.newLine();
                        }
                    }

                    // Throwables are written as a full stack trace without a timestamp; other
                    // objects go through toString.
                    if (o instanceof Exception || o instanceof Throwable){
                        PrintWriter pw = new PrintWriter(bw, true);

                        if (o instanceof Exception){
                            Exception e = (Exception)o;
                            e.printStackTrace(pw);
                        } else {
                            Throwable t = (Throwable)o;
                            t.printStackTrace(pw);
                        }
                    }else{

                        String text = o.toString();
                        bw.write(text);
                        if (newLine) {
                            bw.newLine();
                        }
                    }

                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }

            // After the block above the file normally exists, so this branch covers a first run.
            // It creates any missing parent directories and writes the date header ahead of the
            // message.
            if(!f.exists()){
                try{
                    int p1 = strLogFile.lastIndexOf("/");
                    if(p1>=0){
                        File dir = new File(strLogFile.substring(0, p1));
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                    }

                    fos = new FileOutputStream(f, true);
                    dos = new DataOutputStream(fos);
                    bw = new BufferedWriter(new OutputStreamWriter(dos));
                    bw.write(formatDate);
                    bw.newLine();
                    // In this branch a Throwable is written with toString only, not as a stack
                    // trace.
                    String text = o.toString();
                    bw.write(text);
                    if (newLine) {
                        bw.newLine();
                    }

                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }

            bw.flush();
            bw.close();
            dos.close();
            fos.close();

        }catch(IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Logs only when the flag is true and drops the text otherwise; the inner call resolves to
     * println(Object), because no other single-argument overload exists.
     */
    public synchronized static void println(String text,boolean log_2fa) {
         if(log_2fa){
        	 println(text);
         }
    }

}
