/*
 * Before each test, starts a JSP-enabled embedded server over the jsp folder on the test
 * classpath, and stops it after. The tests then fetch pages as a browser would. One checks that a
 * page shows the first city and that a posted change persists within the same session. The other
 * checks that a bad driver name turns the page into a 500 error carrying the driver message.
 */
package com.borland.internetbeans.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.borland.internetbeans.ImageServer;
import com.borland.internetbeans.TestServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The tag library on JSP pages, in embedded Tomcat with Jasper. */
public class JspTagsTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  TestServer server;

  @Before
  public void start() throws Exception {
    // Compiled pages go into the temporary work folder. The document root comes from the
    // classpath, which must be a directory on disk, since File accepts only file URIs.
    server = new TestServer(folder.getRoot(),
        new File(getClass().getResource("/jsp").toURI()), true);
    server.start();
  }

  @After
  public void stop() throws Exception {
    server.stop();
  }

  @Test
  public void pageShowsTheRowAndPostsBackIntoTheSessionsDataSet() throws Exception {
    TestServer.Browser browser = server.new Browser();
    String page = browser.get("/cities.jsp");
    assertTrue(page, page.contains("<input type=\"text\" name=\"name\" value=\"Lisbon\" />"));
    assertTrue(page, page.contains("<input type=\"checkbox\" name=\"active\" checked=\"checked\" />"));
    assertTrue(page, page.contains("<tr><td>Lisbon</td><td>true</td></tr>"));
    assertTrue(page, page.contains("<img src=\"" + ImageServer.getPath()));
    // Posting a name together with the save button writes Porto, and only that response shows the
    // confirmation.
    assertTrue(browser.post("/cities.jsp", "name=Porto&save=Save").contains("<p>Saved.</p>"));
    page = browser.get("/cities.jsp");
    assertFalse(page, page.contains("Saved."));
    assertTrue(page, page.contains("<input type=\"text\" name=\"name\" value=\"Porto\" />"));
    // active was not posted, so after the save it reads false in both the checkbox and the table.
    assertTrue(page, page.contains("<input type=\"checkbox\" name=\"active\" />"));
    assertTrue(page, page.contains("<tr><td>Porto</td><td>false</td></tr>"));
  }

  @Test
  public void missingDriverEndsThePageInAnError() throws Exception {
    TestServer.Browser browser = server.new Browser();
    String page = browser.get("/bad-driver.jsp");
    assertEquals(500, browser.status);
    // The DataSetException thrown for the unknown driver class ends up in the error page's text.
    assertTrue(page, page.contains("Driver not found: no.such.Driver"));
  }
}
