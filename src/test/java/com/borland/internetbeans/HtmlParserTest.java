/*
 * Parses one string that mixes an XML declaration, a doctype, a comment holding a tag, and
 * mixed-case form and input tags whose quoted value contains '>' and '<'. The same string also
 * holds a script body and a bare '<'. The tests check the units' sources, their kinds, and the tag
 * names and attributes read from them.
 */
package com.borland.internetbeans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.FileNotFoundException;

import org.junit.Test;

public class HtmlParserTest {
  /**
   * The "<b id=x>" inside the comment must stay part of the comment unit.
   */
  static final String HTML = "<?xml version=\"1.0\"?><!DOCTYPE html>\n<!-- <b id=x> -->"
      + "<FORM Name=\"f\"><Input TYPE=text name=a value='a > b <c>' checked/>"
      + "<script>if (a<b) x = '<p>';</script>1 < 2 <br/></form><p id=\"q\">";

  @Test
  public void unitsCoverTheInputAndKeepTheirSource() throws Exception {
    ParseUnit[] units = new HtmlParser().parseString(HTML);
    StringBuffer joined = new StringBuffer();
    StringBuffer kinds = new StringBuffer();
    for (int i = 0; i < units.length; i++) {
      joined.append(units[i]);
      kinds.append(units[i].isStartTag() ? "S" : units[i].isEndTag() ? "E"
          : units[i].isComment() ? "C" : units[i].getTagName() == null ? "-" : "?");
    }
    assertEquals(HTML, joined.toString());
    // declarations, text, comment, form, input, script, its text, /script, text, br, /form, p
    assertEquals("---CSSS-E-SES", kinds.toString());
    assertEquals("<script>", units[6].toString());
    // The script body is one unit kept verbatim, although it contains "<b" and "<p>".
    assertEquals("if (a<b) x = '<p>';", units[7].toString());
    // The bare '<' stays inside this text unit.
    assertEquals("1 < 2 ", units[9].toString());
  }

  @Test
  public void tagsGiveLowerCasedNamesAndAttributes() throws Exception {
    ParseUnit[] units = new HtmlParser().parseString(HTML);
    ParseUnit input = units[5];
    assertEquals("input", input.getTagName());
    assertTrue(input.isEmptyTag() && input.isMainTag() && input.isTag());
    assertEquals("text", input.getAttribute("type"));
    assertEquals("a", input.getNameAttribute());
    assertEquals("a > b <c>", input.getAttribute("value"));
    // "checked/>" makes the input an empty tag, and the valueless checked attribute maps to its
    // own name.
    assertEquals("checked", input.getAttribute("checked"));
    assertEquals("f", input.getFormName());
    // The parser never sets a form number, so it stays at -1.
    assertEquals(-1, input.getFormNumber());
    assertEquals("form", units[11].getTagName());
    assertFalse(units[11].isMainTag());
    assertNull(units[12].getFormName());
    assertEquals("q", units[12].getIdAttribute());
    // units[2] is the newline between the doctype and the comment.
    assertNull(units[2].getTagName());
  }

  @Test(expected = FileNotFoundException.class)
  public void missingFileIsNotFound() throws Exception {
    // The FileInputStream constructor throws before any parsing.
    new HtmlParser().parse("/no/such/template.html");
  }
}
