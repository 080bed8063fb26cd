/*
 * Checks that PageProducer rewrites only elements bound to components. The title span and the city
 * field change, while the script and the comment, which both contain id="title", are copied
 * unchanged, along with the form's entity-encoded action and the quoted '>' attribute. The other
 * tests check that a blank template name is refused and that a template that never loaded renders
 * an error text.
 */
package com.borland.internetbeans;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PageProducerTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  /**
   * The id="title" inside the script and inside the comment must not be bound; only the h1 is.
   */
  static final String PAGE = "<!DOCTYPE html>\n<html><head><title>T</title>\n"
      + "<script>if (a < b && c > d) document.write('<p id=\"title\">');</script></head>\n"
      + "<body>\n<!-- <h1 id=\"title\"> -->\n<h1 id=\"title\" class=\"big\">Placeholder</h1>\n"
      + "<form method=\"post\" action=\"a?x=1&amp;y=2\">\n<input type=\"text\" name=\"city\" value=\"x\">\n"
      + "<input type=\"submit\" name=\"go\" value=\"Go\">\n</form>\n<p title='a > b'>Kept</p>\n</body></html>\n";

  @Test
  public void rendersBoundElementsAndKeepsTheRest() throws Exception {
    PageProducer pp = TestData.producer(new PageProducer(), folder.getRoot(), PAGE);
    IxSpan title = new IxSpan();
    // Bound by id to the h1, the span replaces its inner text and keeps its class attribute.
    title.setValue("Hello");
    title.setElementId("title");
    title.setPageProducer(pp);
    IxTextField city = new IxTextField();
    city.setControlName("city");
    city.setValue("Porto");
    city.setPageProducer(pp);

    String expected = PAGE
        .replace("<h1 id=\"title\" class=\"big\">Placeholder</h1>",
            "<h1 id=\"title\" class=\"big\">Hello</h1>")
        .replace("<input type=\"text\" name=\"city\" value=\"x\">",
            "<input type=\"text\" name=\"city\" value=\"Porto\" />");
    assertEquals(expected, pp.getContent());
    assertArrayEquals(new String[] {"city", "go"}, pp.getControlNames());
    // "go" appears in both lists though no component is bound to it, so these names come from the
    // template; controls carry a "$" prefix and elements their id.
    assertArrayEquals(new String[] {"$city", "$go", "title"}, pp.getSourceObjects());
  }

  @Test
  public void blankFileNameIsRefused() throws Exception {
    try {
      new PageProducer().setHtmlFile("");
      fail();
    } catch (IllegalArgumentException e) {
      assertEquals("Template filename cannot be blank", e.getMessage());
    }
  }

  @Test
  public void templateThatNeverLoadedRendersTheError() throws Exception {
    PageProducer pp = new PageProducer();
    // Naming a missing file does not throw; the failure shows only when getContent returns the
    // error text.
    pp.setHtmlFile(new File(folder.getRoot(), "missing.html").getPath());
    assertEquals("Error reading template file", pp.getContent());
  }
}
