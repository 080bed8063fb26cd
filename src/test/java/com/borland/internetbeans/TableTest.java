/*
 * Renders IxTable into page templates through a PageProducer and compares the exact HTML output.
 * The first test uses an array-backed table under a template whose heading row picks and orders
 * the columns and whose body rows serve as alternating row templates. The second binds a query
 * data set with link, button and image cells. The third checks that a null model is refused.
 */
package com.borland.internetbeans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.borland.dx.dataset.DataSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TableTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void templateHeadingsPickColumnsAndRowsCarryTheirAttributes() throws Exception {
    // The first template row becomes the thead, and its heading texts Name and Id pick the model
    // columns by name. The odd and even rows are used in turn as templates for the body rows.
    PageProducer pp = TestData.producer(new PageProducer(), folder.getRoot(),
        "<table id=\"t\" border=\"1\">\n"
        + "<tr class=\"head\"><th>Name</th><th align=\"right\">Id</th></tr>\n"
        + "<tr class=\"odd\"><td>x</td><td align=\"right\">1</td></tr>\n"
        + "<tr class=\"even\"><td>y</td><td>2</td></tr>\n"
        + "</table>");
    // The model has ID, NAME and NOTES, but the template shows only NAME and ID, in its own order.
    IxTable table = new IxTable(new Object[][] {
        {"1", "Lisbon", "a"}, {"2", "Oslo", "b"}, {"3", "Quito", "c"}, {"4", "Rome", "d"}},
        new Object[] {"ID", "NAME", "NOTES"});
    // Start row 1 with a count of 2 shows indices 1 and 2, Oslo and Quito.
    table.setStartRow(1);
    table.setRowCount(2);
    table.setElementId("t");
    table.setPageProducer(pp);
    // The placeholder cell texts are replaced by data. Quito's Id cell gets align=right even
    // though the even-row template cell has none, so the alignment follows the column.
    assertEquals("<table id=\"t\" border=\"1\"><thead>\n"
        + "<tr class=\"head\"><th>Name</th><th align=\"right\">Id</th></tr></thead><tbody>\n"
        + "<tr class=\"odd\"><td>Oslo</td><td align=\"right\">2</td></tr>\n"
        + "<tr class=\"even\"><td>Quito</td><td align=\"right\">3</td></tr></tbody></table>",
        pp.getContent());
    // Four rows hold indices 0 to 3, so start row 5 shows none: the tbody is left out and only the
    // heading remains.
    table.setStartRow(5);
    assertEquals("<table id=\"t\" border=\"1\"><thead>\n"
        + "<tr class=\"head\"><th>Name</th><th align=\"right\">Id</th></tr></thead></table>",
        pp.getContent());
  }

  @Test
  public void dataSetTableRendersThroughItsCellRenderers() throws Exception {
    // An empty template table takes its heading from the data set's column names.
    PageProducer pp = TestData.producer(new PageProducer(), folder.getRoot(),
        "<table id=\"c\"></table>");
    DataSet cities = TestData.query("SELECT ID, NAME, NOTES, PICTURE FROM CITY ORDER BY ID");
    IxTable table = new IxTable();
    table.setDataSet(cities);
    // The link cell appends the row's id value to city?id=. The lowercase name id still finds the
    // ID column.
    IxLinkCell link = new IxLinkCell("city?id=");
    link.setLinkColumnByName("id");
    // NOTES cells show the note inside that link. ID cells show a one-button form that posts the
    // id as a hidden field.
    table.setDefaultRenderer("NOTES", link);
    IxButtonFormCell button = new IxButtonFormCell();
    table.setDefaultRenderer("ID", button);
    // PICTURE has no renderer set: a stored picture becomes an img served by the image servlet,
    // and Quito's null picture becomes an empty cell.
    table.setRowCount(3);
    table.setElementId("c");
    table.setPageProducer(pp);
    String form = "<td><form method=\"post\"><input type=\"hidden\" name=\"hidden\" "
        + "value=\"%s\" /><input type=\"submit\" name=\"submit\" value=\"Select\" /></form></td>";
    String image = "<td><img src=\"" + ImageServer.getPath() + "N\" /></td></tr>";
    // The Oslo note is HTML-escaped inside its link. Image ids are numbers that vary between runs,
    // so they are replaced by N before comparing.
    assertEquals("<table id=\"c\"><thead>\n"
        + "<tr><th>ID</th><th>NAME</th><th>NOTES</th><th>PICTURE</th></tr></thead><tbody>\n"
        + "<tr>" + String.format(form, "1") + "<td>Lisbon</td><td><a href=\"city?id=1\">Hills</a></td>"
        + image + "\n<tr>" + String.format(form, "2") + "<td>Oslo</td>"
        + "<td><a href=\"city?id=2\">Fjord &amp; &lt;ice&gt;</a></td>" + image + "\n<tr>"
        + String.format(form, "3") + "<td>Quito</td><td><a href=\"city?id=3\">Andes</a></td><td></td></tr>"
        + "</tbody></table>",
        pp.getContent().replaceAll("ImageServer/\\d+", "ImageServer/N"));
  }

  @Test
  public void nullModelIsRefused() {
    try {
      new IxTable().setModel(null);
      fail();
    } catch (IllegalArgumentException e) {
      assertEquals("Cannot set a null TableModel", e.getMessage());
    }
  }
}
