package fws.ifisd.wizard.utils;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.StringTokenizer;
import java.util.Vector;

import netscape.javascript.JSObject;

/**
  * Use this class to launch new URL from within an applet. <p>
  *
  * In POST mode the parameters are sent to a post URL and the trimmed
  * response is appended to the URL as a 'jid' parameter; otherwise the
  * parameters are appended to the URL as a query string. <p>
  * If the applet parameter <i>scriptname</i> is set, the URL is passed to
  * invokeScript() (with window width, height and name when both width and
  * height are set); otherwise it is shown through the applet context, in the
  * named window when a name is given.
  */
public class ThePoster
{
   //------------------------------------------------------------------------
   // instant fields
   private Applet applet = null;
   private JSObject windowDocument = null;
   private boolean postParams = true; // otherwise do get
   private String scriptName = null; // if calls browser script
   private int winWidth = -1;
   private int winHeight = -1;
   private String winName = "_blank";

   //------------------------------------------------------------------------
   /**
     * Create an instance for the given applet, reading its 'scriptname' parameter.
    */
   public ThePoster(Applet applet)
   {
      this.applet = applet;
      setScriptName(applet.getParameter("scriptname"));
   }

   //------------------------------------------------------------------------
   public Applet getApplet()
   {
      return applet;
   }

   //------------------------------------------------------------------------
   public String getScriptName()
   {
      return scriptName;
   }

   //------------------------------------------------------------------------
   public int getWindowHeight()
   {
      return winHeight;
   }

   //------------------------------------------------------------------------
   public String getWindowName()
   {
      return winName;
   }

   //------------------------------------------------------------------------
   public int getWindowWidth()
   {
      return winWidth;
   }

   //------------------------------------------------------------------------
   /**
     * Hook for calling a javascript routine in the applet's document.
     * Does nothing.
    */
  public void invokeScript(String method, String[] args)
  {
   }

   //------------------------------------------------------------------------
   /**
     * Returns true if parameters should be POSTed to the post URL (whose
     * response is added to the URL as 'jid'). Otherwise they are added to
     * the URL as a GET query.
     * Default is post.
    */
   public boolean isPostParameters()
   {
      return postParams;
   }


   //------------------------------------------------------------------------
   /**
     * Open URL without parameters in the instance window name.
    */
   public void openURL(String url) throws Exception
   {
      this.openURL(url, getWindowName(), null);
   }
 
   //------------------------------------------------------------------------
   /**
     * Open URL in the instance window name, with a comma separated list of
     * name=value parameters.
    */
   public void openURL(String url, String params) throws Exception
   {
      Vector vec = null;
      if(params != null)
      {
         vec = new Vector();
         StringTokenizer token = new StringTokenizer(params,",");
         while(token.hasMoreElements())
         {
            vec.addElement(token.nextToken());
         }
      }
      this.openURL(url, getWindowName(), vec);
   }
 
   public void openURL(String url, String urlName, Vector params) throws Exception
   {
      this.openURL(url, urlName, params, null);
   }

   public void openURL(String url, String urlName, Vector params, String postUrl) throws Exception
   {
      // Each "name=value" entry has only its value URL-encoded and entries are joined with "&"; an
      // entry with no "=" or starting with "=" is appended unencoded. For example "a=x y","b"
      // becomes "a=x+y&b".
      StringBuffer pbuf = new StringBuffer();
      if(params != null && params.size() > 0)
      {
         int isz = params.size();
         for(int i=0; i<isz; i++)
         {
             if(!(pbuf.toString()).equals("")){
                pbuf.append("&");
             }
             String param = params.elementAt(i).toString();
             int idx = param.indexOf("=");
             if(idx > 0){
                String aName = param.substring(0,idx);
                String aValue = param.substring(idx+1);
                pbuf.append(aName+"="+URLEncoder.encode(aValue));
             } else {
                pbuf.append(param);
             }

         }
      }
      // A null or blank post URL falls back to the target URL, so the parameters are posted to the
      // page that is then opened.
      if(postUrl == null || postUrl.trim().equals("")){
         postUrl = url;
      }
      URL endpoint = new URL(url);
      URL target = endpoint;
      System.out.println("params : "+params);
      System.out.println(endpoint);
      if(isPostParameters()){
         // With post mode on but params null, no request is sent and the target stays the bare URL
         // with no jid.
         if(params != null)
         {
            // The parameters travel in the query string of the POST URL rather than in the body.
            endpoint = new URL(postUrl+"?"+pbuf.toString());
            URLConnection con = endpoint.openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The cast fails for connections that are not HttpURLConnection; the method is then
            // looked up by reflection, and if that fails too, a request property shaped like an
            // HTTP/1.0 request line is set.
            try{
               ((HttpURLConnection)con).setRequestMethod("POST");
            } catch (Exception ex) {
               try{
                  Method requestMethod = con.getClass().getMethod("setRequestMethod",new Class[]{String.class});
                  requestMethod.invoke(con,new Object[]{"POST"});
               } catch(Exception e) {
                  con.setRequestProperty("POST "+endpoint.toString()+" HTTP/1.0", null);
               }
            }
            // A single space is written as the body; opening the output stream is what makes the
            // connection send a request with a body.
            PrintStream out = new PrintStream(con.getOutputStream());
            out.print(" ");
            out.flush();
            out.close(); 
            StringBuffer buf = new StringBuffer();
            BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
            String line = br.readLine();
            while(line != null){
               buf.append(line);
               line = br.readLine();
            }
            br.close();
            // All response lines are joined with their line breaks dropped and trimmed; that text
            // is appended as jid without URL encoding.
            Object objectId = buf.toString().trim();
            System.out.println("response : "+objectId);
            // The URL is assumed to carry no query of its own, since "?jid=" is appended directly.
            url = url+"?jid="+objectId;
            target = new URL(url);
         }
      } else {
          StringBuffer buf = new StringBuffer(url);
          // In GET mode an empty or null parameter list leaves the URL unchanged, with no trailing
          // "?".
          if(params != null && params.size() > 0){
            buf.append("?");
            buf.append(pbuf.toString());
          }
          url = buf.toString();
          target = new URL(url);
      }
      System.out.println(target);
      // look to see if script name specified. if so, call it
      // otherwise show the document through the applet context
      if (getScriptName() != null && !getScriptName().trim().equals( "" )) {
         String[] paras = { url };
         if (getWindowWidth() > 0 && getWindowHeight() > 0) {
            paras = new String[] { url, "" + getWindowWidth(), "" + getWindowHeight(), getWindowName() }; 
         }
         invokeScript(getScriptName(), paras);
      } else {
         // show document using browser
         if (target == null) return;
         // A null or blank urlName opens the document with the one-argument showDocument.
         if (urlName == null || urlName.trim().equals( "" ))
            getApplet().getAppletContext().showDocument(target);
         else   
            getApplet().getAppletContext().showDocument(target, urlName);
      }  
   }
   
   //------------------------------------------------------------------------
   public void setApplet(Applet applet)
   {
      this.applet = applet;
      // Setting the applet also replaces the script name with that applet's 'scriptname'
      // parameter, dropping any value set earlier.
      setScriptName(applet.getParameter("scriptname"));
   }

   //------------------------------------------------------------------------
   /**
     * Set POST parameters. Default is true, which means the parameters are
     * sent to the post URL and its response is added to the URL as 'jid'.
     * Otherwise, they are added to the URL as a GET request.
    */
   public void setPostParameters(boolean post)
   {
      postParams = post;
   }

   //------------------------------------------------------------------------
   public void setScriptName(String scriptName)
   {
      this.scriptName = scriptName;
   }

   //------------------------------------------------------------------------
   public void setWindowHeight(int height)
   {
      this.winHeight = height;
   }

   //------------------------------------------------------------------------
   public void setWindowName(String winname)
   {
      this.winName = winname;
   }

   //------------------------------------------------------------------------
   public void setWindowWidth(int width)
   {
      this.winWidth = width;
   }

   //------------------------------------------------------------------------
   /**
     *  Open URL in the instance window name with the given name=value
     *  parameters.
     */
   public void showURL(String url, String[] params) throws Exception
   {
      // parameter values
      Vector vec = null;
      // A null or empty array passes null, so in post mode nothing is posted.
      if(params != null && params.length > 0)
      {
         vec = new Vector();
         for(int i=0; i<params.length; i++)
         {
           vec.addElement(params[i]);
         }
      }
      this.openURL(url, getWindowName(), vec);
   }


   //------------------------------------------------------------------------
}
