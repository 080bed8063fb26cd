/*
 * Introspects two component classes and checks the short description that each class's bean info
 * gives one of its properties.
 */
package com.borland.internetbeans;

import static org.junit.Assert.assertEquals;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;

import org.junit.Test;

public class BeanInfoTest {
  /**
   * Returns null when no property has that name, so the assertion fails instead of throwing.
   */
  static String description(Class beanClass, String property) throws Exception {
    PropertyDescriptor[] pds = Introspector.getBeanInfo(beanClass).getPropertyDescriptors();
    for (int i = 0; i < pds.length; i++)
      if (pds[i].getName().equals(property))
        return pds[i].getShortDescription();
    return null;
  }

  @Test
  public void propertiesCarryResDescriptions() throws Exception {
    // Without explicit descriptions the introspector falls back to the property's name, such as
    // "maxLength", so these assertions fail in that case.
    assertEquals("maximum number of characters to allow in input",
        description(IxTextField.class, "maxLength"));
    assertEquals("value of NAME attribute of corresponding SELECT control",
        description(IxComboBox.class, "controlName"));
  }
}
