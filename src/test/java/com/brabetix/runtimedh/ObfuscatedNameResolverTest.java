/*
 * Checks findClass, findMethod, findField, findResource and loadLookAndFeel with real JDK names,
 * which must resolve to the JDK's own members. A missing resource must give null, and unknown
 * class, look-and-feel, method and field names must still throw ClassNotFoundException,
 * NoSuchMethodException or NoSuchFieldException.
 */
package com.brabetix.runtimedh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ObfuscatedNameResolverTest {
  @Test
  public void findsRealNames() throws Exception {
    assertEquals(StringBuffer.class, ObfuscatedNameResolver.findClass("java.lang.StringBuffer"));
    assertEquals("length", ObfuscatedNameResolver.findMethod(String.class, "length", new Class[0]).getName());
    // Integer's value field is private, so the field lookup must also find fields that are not
    // public.
    assertEquals(int.class, ObfuscatedNameResolver.findField(Integer.class, "value").getType());
    // The class's own class file is a resource that is sure to exist. A missing name gives null
    // rather than throwing.
    assertNotNull(ObfuscatedNameResolver.findResource(ObfuscatedNameResolver.class,
        "ObfuscatedNameResolver.class"));
    assertNull(ObfuscatedNameResolver.findResource(ObfuscatedNameResolver.class, "none.txt"));
  }

  @Test(expected = ClassNotFoundException.class)
  public void unknownClassStillThrows() throws Exception {
    ObfuscatedNameResolver.findClass("no.such.Thing");
  }

  @Test(expected = ClassNotFoundException.class)
  public void unknownLookAndFeelStillThrows() throws Exception {
    // An unknown look-and-feel class name fails the same way findClass does.
    ObfuscatedNameResolver.loadLookAndFeel("no.such.LookAndFeel");
  }

  @Test(expected = NoSuchMethodException.class)
  public void unknownMethodStillThrows() throws Exception {
    ObfuscatedNameResolver.findMethod(String.class, "noSuchMethod", new Class[0]);
  }

  @Test(expected = NoSuchFieldException.class)
  public void unknownFieldStillThrows() throws Exception {
    ObfuscatedNameResolver.findField(Integer.class, "noSuchField");
  }
}
