/*
 * Renders a span, two links and an image bound to the second cities row and checks the output.
 * Span text is HTML-escaped, and a bound link appends its value to the href and replaces its text.
 * An unbound link is left as written, and the image src points under ImageServer.getPath()
 * followed by digits.
 */
package com.borland.internetbeans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.borland.dx.dataset.DataSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DisplayTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void spanLinkAndImageShowTheCurrentRow() throws Exception {
    PageProducer pp = TestData.producer(new PageProducer(), folder.getRoot(),
        "<p><span id=\"name\">?</span></p>\n"
        + "<a id=\"link\" href=\"city?id=\">details</a>\n"
        + "<a id=\"plain\" href=\"x.html\">Some <b>text</b></a>\n"
        + "<img id=\"pic\" src=\"old.png\" alt=\"Picture\">\n");
    DataSet cities = TestData.cities();
    cities.open();
    // Moves to the second row, ID 2.
    cities.next();
    IxSpan span = new IxSpan();
    span.setDataSet(cities);
    span.setColumnName("NOTES");
    span.setElementId("name");
    span.setPageProducer(pp);
    IxLink link = new IxLink();
    link.setDataSet(cities);
    link.setColumnName("ID");
    link.setElementId("link");
    link.setPageProducer(pp);
    IxLink plain = new IxLink();
    plain.setElementId("plain");
    // No data set, so the link's content, nested <b> included, is copied unchanged.
    plain.setPageProducer(pp);
    IxImage image = new IxImage();
    image.setDataSet(cities);
    image.setColumnName("PICTURE");
    image.setElementId("pic");
    image.setPageProducer(pp);

    String content = pp.getContent();
    String prefix = "<p><span id=\"name\">Fjord &amp; &lt;ice&gt;</span></p>\n"
        + "<a id=\"link\" href=\"city?id=2\">2</a>\n"
        + "<a id=\"plain\" href=\"x.html\">Some <b>text</b></a>\n"
        + "<img id=\"pic\" src=\"" + ImageServer.getPath();
    // The template's "old.png" src is replaced. The digits after the image path vary, so the rest
    // of the output is matched with a pattern instead of compared exactly.
    assertTrue(content, content.startsWith(prefix));
    assertTrue(content, content.substring(prefix.length()).matches("\\d+\" alt=\"Picture\" />\n"));
  }
}
