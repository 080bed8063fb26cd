/*
 * Runs CityServlet and the image servlet in a fresh embedded server for each test and drives them
 * with browsers that each keep their own session cookie. Every test calls start first: it writes
 * the page template into a temporary web folder, builds the servlet around an optional data module
 * and maps both servlets. The After method tears the server down. The assertions then look inside
 * the servlet's producer to check three things: each session gets its own data set or module,
 * posted fields reach the components, and an image the page links to can be fetched only once.
 */
package com.borland.internetbeans;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpSession;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Per-session pages, form post-back and the image servlet, in embedded Tomcat. */
public class ServletTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  TestServer server;
  CityServlet servlet;

  /**
   * A null module makes the producer keep a data set per session. A CityModule makes it give each
   * session its own module instead, as the first two tests show.
   */
  void start(CityServlet.CityModule module) throws Exception {
    File web = folder.newFolder("web");
    // The template goes under the document folder before the server starts, so the first request
    // already finds it.
    TestData.write(new File(web, "city.html"), CityServlet.PAGE);
    server = new TestServer(folder.newFolder("work"), web, false);
    servlet = new CityServlet(module);
    server.addServlet("/city", servlet);
    // The trailing wildcard lets both the numbered image paths in pages and the bare servlet path
    // reach the image servlet.
    server.addServlet("/servlet/com.borland.internetbeans.ImageServer/*", new ImageServer());
    server.start();
  }

  @After
  public void stop() throws Exception {
    server.stop();
  }

  /**
   * Passes only when the call throws IllegalStateException with exactly this message. fail() sits
   * inside the try, but the AssertionError it throws is not caught here, so a call that returns
   * normally still fails the test.
   */
  static void assertIllegalState(String message, Runnable call) {
    try {
      call.run();
      fail();
    } catch (IllegalStateException e) {
      assertEquals(message, e.getMessage());
    }
  }

  @Test
  public void eachSessionKeepsItsOwnRow() throws Exception {
    start(null);
    TestServer.Browser a = server.new Browser();
    TestServer.Browser b = server.new Browser();
    // Browser a starts on the first row, Lisbon. Posting next=Next moves the data set of a's
    // session one row on, to Oslo.
    assertTrue(a.get("/city").contains("name=\"name\" value=\"Lisbon\""));
    assertTrue(a.post("/city", "next=Next").contains("name=\"name\" value=\"Oslo\""));
    // lastEvent is the event the servlet saw for that post, so it must carry the request and a's
    // own session.
    assertNotNull(servlet.lastEvent.getRequest());
    final HttpSession session = server.session(a);
    assertEquals(session, servlet.lastEvent.getSession());
    assertTrue(a.get("/city").contains("name=\"name\" value=\"Oslo\""));
    // b has a different session cookie, so it still sees row 0 while a stays on Oslo.
    assertTrue(b.get("/city").contains("name=\"name\" value=\"Lisbon\""));

    // Row index 1 is Oslo, reached by one next from row 0.
    assertEquals(1, servlet.producer.getSessionDataSet(session).getRow());
    IxComponent name = servlet.producer.getSessionComponent(session, servlet.name);
    // The session holds its own copy of the name component, separate from the servlet's template
    // component, and that copy shows the current row's value.
    assertNotSame(servlet.name, name);
    assertEquals("Oslo", ((IxControl)name).getValue());
    // A page without a data module throws when asked for the session's module rather than
    // returning null.
    assertIllegalState(Res.dataModuleNotSetMessage, new Runnable() {
      public void run() {
        servlet.producer.getSessionDataModule(session);
      }
    });
  }

  @Test
  public void dataModulePagesUseTheSessionsOwnModule() throws Exception {
    start(new CityServlet.CityModule());
    TestServer.Browser a = server.new Browser();
    assertTrue(a.get("/city").contains("name=\"name\" value=\"Lisbon\""));
    final HttpSession session = server.session(a);
    // Each session gets its own CityModule, distinct from servlet.module.
    Object module = servlet.producer.getSessionDataModule(session);
    assertTrue(module instanceof CityServlet.CityModule);
    assertNotSame(servlet.module, module);
    // The two kinds of per-session storage exclude each other: a module page has no session data
    // set to return.
    assertIllegalState(Res.dataModuleSetMessage, new Runnable() {
      public void run() {
        servlet.producer.getSessionDataSet(session);
      }
    });
    // Destroying the session's tuple model must also close the data set held by that session's
    // module.
    servlet.producer.getSessionTupleModel(session).destroy();
    assertFalse(((CityServlet.CityModule)module).getCities().isOpen());
  }

  @Test
  public void postWritesFieldsAndFiresTheImageButton() throws Exception {
    start(null);
    TestServer.Browser a = server.new Browser();
    // The first row's active value is true, so the checkbox renders checked.
    assertTrue(a.get("/city").contains("name=\"active\" checked=\"checked\""));
    // Posts a name, a non-numeric id and a click on the image button go at (3, 4), with no active
    // field.
    a.post("/city", "name=Porto&id=abc&go.x=3&go.y=4");
    SubmitEvent event = servlet.lastEvent;
    assertEquals(3, event.getX());
    assertEquals(4, event.getY());
    // The bad id is collected on the event as its only exception, tied to the component whose
    // identifier is $id. The rest of the post is still applied, as the next page shows.
    assertEquals(1, event.getExceptions().length);
    assertEquals("$id", event.getExceptions()[0].getComponent().getIdentifier());
    assertTrue(event.getExceptions()[0].getRootCause() instanceof NumberFormatException);
    // Porto was written and id still shows the row's old value 1. The checkbox is now unchecked,
    // because an unchecked box sends no field.
    String page = a.get("/city");
    assertTrue(page, page.contains("name=\"name\" value=\"Porto\""));
    assertTrue(page, page.contains("name=\"id\" value=\"1\""));
    assertTrue(page, page.contains("<input type=\"checkbox\" name=\"active\" />"));
  }

  @Test
  public void cachedImageIsServedOnce() throws Exception {
    start(null);
    TestServer.Browser a = server.new Browser();
    // Group 1 captures the image servlet's path plus the numeric id of an image embedded in the
    // page.
    Matcher m = Pattern.compile("src=\"(" + ImageServer.getPath() + "\\d+)\"").matcher(a.get("/city"));
    assertTrue(m.find());
    a.get(m.group(1));
    assertEquals(200, a.status);
    assertEquals("image/png", a.contentType);
    assertArrayEquals(new byte[] {(byte)0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R'},
        a.body);
    // A second fetch of the same id gives 404, so an image can be fetched only once.
    a.get(m.group(1));
    assertEquals(404, a.status);
    // The bare servlet path with no id answers 204 No Content, not an error.
    a.get("/servlet/com.borland.internetbeans.ImageServer");
    assertEquals(204, a.status);
  }
}
