/*
 * Tests SubmitHandler.postFields against a fake request and a component map, and checks that a
 * submit button's named action survives Java serialization. The fake request answers
 * getParameterNames from the keys of the parameter map. It answers every other call by looking up
 * its first argument in that map, which fits getParameter.
 */
package com.borland.internetbeans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.ServletRequest;

import org.junit.Test;

public class SubmitHandlerTest {
  static ServletRequest request(final Map params) {
    return (ServletRequest)Proxy.newProxyInstance(ServletRequest.class.getClassLoader(),
        new Class[] {ServletRequest.class}, new InvocationHandler() {
          public Object invoke(Object proxy, Method m, Object[] args) {
            if (m.getName().equals("getParameterNames"))
              return Collections.enumeration(params.keySet());
            // Works only for calls that take a parameter name as their first argument.
            return params.get(args[0]);
          }
        });
  }

  /**
   * Keys the field by getIdentifier, the same way the map handed to postFields is keyed.
   */
  static IxTextField field(Map components, String name) {
    IxTextField field = new IxTextField();
    field.setControlName(name);
    components.put(field.getIdentifier(), field);
    return field;
  }

  @Test
  public void parametersFindTheirComponents() throws Exception {
    Map components = new HashMap();
    IxTextField city = field(components, "city");
    // A text field whose own name ends in .x must still receive its value and not be read as an
    // image-button coordinate.
    IxTextField pos = field(components, "pos.x");
    IxImageButton go = new IxImageButton();
    go.setControlName("go");
    components.put(go.getIdentifier(), go);
    IxTable table = new IxTable();
    // A table is keyed by its element id, and a parameter of that name sets its start row.
    table.setElementId("t");
    components.put("t", table);

    // LinkedHashMap keeps getParameterNames in the order the parameters are put here.
    Map params = new LinkedHashMap();
    // These are the UTF-8 bytes of ã written as ISO-8859-1 characters. With the UTF-8 argument,
    // postFields recodes them to São Paulo.
    params.put("city", "S\u00c3\u00a3o Paulo");
    params.put("pos.x", "7");
    params.put("go.x", "5");
    params.put("go.y", "6");
    params.put("t", "2");
    // A parameter that matches no component is skipped and records no exception, as the empty
    // exception array shows.
    params.put("unknown", "1");
    SubmitHandler.Result result = SubmitHandler.postFields(request(params), components, "UTF-8");

    assertEquals("S\u00e3o Paulo", city.getValue());
    assertEquals("7", pos.getValue());
    // go.x and go.y name the image button go, which becomes the result's submit with x 5 and y 6.
    assertSame(go, result.getSubmit());
    assertEquals(5, result.getX());
    assertEquals(6, result.getY());
    assertEquals(2, table.getStartRow());
    assertEquals(0, result.getExceptions().length);
  }

  @Test
  public void submitButtonKeepsItsActionThroughSerialization() throws Exception {
    IxSubmitButton button = new IxSubmitButton();
    button.setNamedAction("save");
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    out.writeObject(button);
    out.close();
    IxSubmitButton restored = (IxSubmitButton)new ObjectInputStream(
        new ByteArrayInputStream(bytes.toByteArray())).readObject();
    assertEquals("save", restored.getNamedAction());
    restored.fireSubmitPerformed(null);
  }
}
