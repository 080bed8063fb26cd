/*
 * Renders one form holding each kind of control through a PageProducer and compares the whole
 * output with the expected markup. Most fields are IxControl instances, yet each renders as the
 * type its tag declares: text, password, untyped, hidden, checkbox, radio, buttons, selects and a
 * textarea. Two IxComboBox instances take their options from code and from a column's pick list.
 * The second test checks that IxListBox rejects a display list whose length differs from its
 * options.
 */
package com.borland.internetbeans;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.PickListDescriptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ControlsTest {
  /**
   * Gives TestData.producer a fresh directory for each test.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  static final String FORM = "<form>\n"
      + "<input type=\"text\" name=\"name\" size=\"20\" maxlength=\"30\">\n"
      + "<input type=\"password\" name=\"pw\">\n"
      + "<input name=\"plain\">\n"
      + "<input type=\"hidden\" name=\"id\">\n"
      + "<input type=\"checkbox\" name=\"active\" checked>\n"
      + "<input type=\"radio\" name=\"region\" value=\"north\" checked>"
      + "<input type=\"radio\" name=\"region\" value=\"south\">\n"
      + "<input type=\"submit\" name=\"go\" value=\"Go\">\n"
      + "<input type=\"image\" name=\"pic\" src=\"p.png\" alt=\"Pic\">\n"
      + "<input type=\"reset\" name=\"clear\" value=\"Clear\">\n"
      + "<input type=\"button\" name=\"push\" value=\"Push\">\n"
      + "<button name=\"send\" value=\"Send\"></button>\n"
      + "<select name=\"area\"><option value=\"north\">North<option value=\"south\">South</option></select>\n"
      + "<select name=\"multi\" multiple><option>a</option><option>b</option></select>\n"
      + "<select name=\"fixed\"></select>\n"
      + "<select name=\"picked\"><option>gone</option></select>\n"
      + "<textarea name=\"notes\" rows=\"2\" cols=\"20\">old</textarea>\n"
      + "</form>\n";

  /**
   * The returned control is never used; setPageProducer is what places it on the page.
   */
  static IxControl control(PageProducer pp, String name, DataSet ds, String column) {
    IxControl c = new IxControl();
    c.setControlName(name);
    c.setDataSet(ds);
    c.setColumnName(column);
    c.setPageProducer(pp);
    return c;
  }

  @Test
  public void controlsTakeTheirKindFromTheTagAndRenderTheBoundValue() throws Exception {
    PageProducer pp = TestData.producer(new PageProducer(), folder.getRoot(), FORM);
    DataSet cities = TestData.cities();
    // Opened on its first row, which renders as name "Lisbon" and ID 1 in the expected output.
    cities.open();
    control(pp, "name", cities, "NAME");
    control(pp, "pw", cities, "NAME");
    // The untyped input is bound like the others and is written out as type="text".
    control(pp, "plain", cities, "NAME");
    control(pp, "id", cities, "ID");
    control(pp, "active", cities, "ACTIVE");
    // The template marks "north" checked, but the output checks "south", which matches the first
    // row's REGION, so checked follows the bound value and not the template.
    control(pp, "region", cities, "REGION");
    // Buttons bound to no data keep their template values. The <button> is written as an input of
    // type submit, and its original </button> end tag is kept.
    control(pp, "go", null, null);
    control(pp, "pic", null, null);
    control(pp, "clear", null, null);
    control(pp, "push", null, null);
    control(pp, "send", null, null);
    // The first <option> has no end tag in the template and gains </option> in the output, and the
    // option matching REGION is selected.
    control(pp, "area", cities, "REGION");
    control(pp, "multi", null, null);
    IxComboBox fixed = new IxComboBox();
    fixed.setControlName("fixed");
    // Options given in code fill the empty template select, and setValue("y") selects the second.
    fixed.setOptions(new String[] {"x", "y"});
    fixed.setValue("y");
    fixed.setPageProducer(pp);
    IxComboBox picked = new IxComboBox();
    picked.setControlName("picked");
    DataSet withPickList = TestData.cities();
    withPickList.open();
    // The pick list reads REGION codes in descending order, so "south" comes before "north" and
    // the template's "gone" option is replaced.
    DataSet regions = TestData.query("SELECT CODE FROM REGION ORDER BY CODE DESC");
    withPickList.getColumn("REGION").setPickList(
        new PickListDescriptor(regions, new String[] {"CODE"}, null));
    picked.setDataSet(withPickList);
    picked.setColumnName("REGION");
    picked.setPageProducer(pp);
    DataSet second = TestData.cities();
    second.open();
    // A second data set moved to its second row, whose NOTES value is escaped in the textarea as
    // "Fjord &amp; &lt;ice&gt;", replacing "old".
    second.next();
    control(pp, "notes", second, "NOTES");
    // Each rewritten input is closed with " />", and its value attribute is placed after name
    // while attributes that aren't bound, such as size and maxlength, stay in template order.
    assertEquals("<form>\n"
        + "<input type=\"text\" name=\"name\" value=\"Lisbon\" size=\"20\" maxlength=\"30\" />\n"
        + "<input type=\"password\" name=\"pw\" value=\"Lisbon\" />\n"
        + "<input type=\"text\" name=\"plain\" value=\"Lisbon\" />\n"
        + "<input type=\"hidden\" name=\"id\" value=\"1\" />\n"
        + "<input type=\"checkbox\" name=\"active\" checked=\"checked\" />\n"
        + "<input type=\"radio\" name=\"region\" value=\"north\" />"
        + "<input type=\"radio\" name=\"region\" value=\"south\" checked=\"checked\" />\n"
        + "<input type=\"submit\" name=\"go\" value=\"Go\" />\n"
        + "<input type=\"image\" name=\"pic\" src=\"p.png\" alt=\"Pic\" />\n"
        + "<input type=\"reset\" name=\"clear\" value=\"Clear\" />\n"
        + "<input type=\"button\" name=\"push\" value=\"Push\" />\n"
        + "<input type=\"submit\" name=\"send\" value=\"Send\" /></button>\n"
        + "<select name=\"area\" size=\"1\">\n<option value=\"north\">North</option>\n"
        + "<option selected=\"selected\" value=\"south\">South</option></select>\n"
        + "<select name=\"multi\" size=\"3\">\n<option value=\"a\">a</option>\n"
        + "<option value=\"b\">b</option></select>\n"
        + "<select name=\"fixed\" size=\"1\">\n<option value=\"x\">x</option>\n"
        + "<option selected=\"selected\" value=\"y\">y</option></select>\n"
        + "<select name=\"picked\" size=\"1\">\n<option selected=\"selected\" value=\"south\">south</option>\n"
        + "<option value=\"north\">north</option></select>\n"
        + "<textarea name=\"notes\" rows=\"2\" cols=\"20\">Fjord &amp; &lt;ice&gt;</textarea>\n"
        + "</form>\n", pp.getContent());
  }

  @Test
  public void displayListMustMatchTheModel() {
    IxListBox list = new IxListBox();
    list.setOptions(new String[] {"a", "b"});
    try {
      // One display item against two options must throw IllegalArgumentException.
      list.setDisplayList(new String[] {"A"});
      fail();
    } catch (IllegalArgumentException e) {
      assertEquals("Number of display items must match items in list model", e.getMessage());
    }
  }
}
