/*
 * Wraps an embedded Tomcat for the tests. The order of use is: construct it, map servlets with
 * addServlet, call start, and call stop after the test. Browser sends requests over
 * HttpURLConnection to the loopback port Tomcat picked and returns any session cookie it was given
 * earlier. It keeps the last response's status, content type and body for assertions. session
 * turns a browser's cookie back into the server-side HttpSession.
 */
package com.borland.internetbeans;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.servlet.Servlet;
import javax.servlet.http.HttpSession;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;

/** Embedded Tomcat 9 on a free loopback port, serving a document folder. */
public class TestServer {
  public final Tomcat tomcat = new Tomcat();
  public final Context context;

  /** With jsp, the folder is a web application with JSP support; without, a plain context. */
  public TestServer(File work, File docBase, boolean jsp) {
    tomcat.setBaseDir(work.getPath());
    // Port 0 lets the system choose a free port. send reads the real port from the connector once
    // the server has started.
    tomcat.setPort(0);
    tomcat.getConnector().setProperty("address", "127.0.0.1");
    // Either way the context sits at the root path, so request paths need no context prefix.
    context = jsp ? tomcat.addWebapp("", docBase.getPath()) : tomcat.addContext("", docBase.getPath());
  }

  public void addServlet(String pattern, Servlet servlet) {
    // The servlet name joins the class name and the pattern, so one class can be mapped at two
    // patterns without a name clash.
    String name = servlet.getClass().getName() + pattern;
    Tomcat.addServlet(context, name, servlet);
    context.addServletMappingDecoded(pattern, name);
  }

  public void start() throws Exception {
    tomcat.start();
  }

  public void stop() throws Exception {
    tomcat.stop();
    tomcat.destroy();
  }

  public HttpSession session(Browser browser) throws IOException {
    // Needs a browser that has already received a session cookie from this server.
    return context.getManager().findSession(browser.sessionId).getSession();
  }

  /** A client that keeps its own session cookie. */
  public class Browser {
    /**
     * Taken from the last JSESSIONID cookie the server sent, and returned on every later request.
     */
    String sessionId;
    public int status;
    public String contentType;
    public byte[] body;

    public String get(String path) throws IOException {
      return send(path, null);
    }

    public String post(String path, String form) throws IOException {
      return send(path, form);
    }

    String send(String path, String form) throws IOException {
      // The port is read on each request because it is only known after the connector has bound.
      URL url = new URL("http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + path);
      HttpURLConnection c = (HttpURLConnection)url.openConnection();
      if (sessionId != null)
        c.setRequestProperty("Cookie", "JSESSIONID=" + sessionId);
      if (form != null) {
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = c.getOutputStream();
        // The form string is sent as given, so callers must URL-encode values themselves.
        out.write(form.getBytes("ISO-8859-1"));
        out.close();
      }
      status = c.getResponseCode();
      contentType = c.getContentType();
      String cookie = c.getHeaderField("Set-Cookie");
      // Takes the text between the 11-character JSESSIONID= prefix and the first semicolon:
      // JSESSIONID=ABC; Path=/ gives ABC. Only the first Set-Cookie header is examined.
      if (cookie != null && cookie.startsWith("JSESSIONID="))
        sessionId = cookie.substring(11, cookie.indexOf(';'));
      // HttpURLConnection throws from getInputStream for error statuses, so 4xx and 5xx bodies
      // come from the error stream, which may be null when there is no body.
      InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      if (in != null) {
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; )
          bytes.write(buffer, 0, n);
        in.close();
      }
      body = bytes.toByteArray();
      // ISO-8859-1 maps each byte to exactly one char, so the text matches body byte for byte.
      return new String(body, "ISO-8859-1");
    }
  }
}
