/*
 * Resolves classes, methods, fields, resources and look-and-feel class names by trying the
 * requested name first and consulting a static string table only when that lookup fails. Each
 * entry point builds a lookup string from what the caller asked for, such as a plain class name, a
 * dotted resource path or a method descriptor. It passes that string through translateKey and uses
 * the result as the table key. The table is filled once in the static initializer and only read
 * afterwards. When no substitute exists, the original failure is rethrown; for resources, the null
 * URL is returned.
 */
package com.brabetix.runtimedh;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
  * Look up table translating class, method, field and resource names that cannot be
  * found directly into their mapped names, mirroring the corresponding reflection
  * and resource calls.
  */
public class ObfuscatedNameResolver
{

   /**
    * Maps translated lookup strings to substitute names. It is a raw Hashtable, so every get
    * result is cast to String; it is written only by the static block below and read by each
    * lookup method.
    */
   private static Hashtable myTable;

   static {
      // Hashtable.put replaces the value of an existing key, so wherever a key repeats only the
      // value from its last put is kept.
      myTable = new Hashtable();
      myTable.put("", "");
      myTable.put("", "");
      myTable.put("", "");
      myTable.put("", "");
      myTable.put("", "");
      myTable.put("", "");
      myTable.put("", "com.borland.internetbeans.e");
      myTable.put("", "com.borland.jdbcx.dialogs.q");
      myTable.put("", "com.borland.jdbcx.metadata.e");
      myTable.put("", "");
      myTable.put("", "");
      myTable.put("", "");
      myTable.put("", "");
      myTable.put("", "");
      myTable.put("", "");
      myTable.put("", "");
      myTable.put("", "com.borland.jdbcx.metadata.z");
      myTable.put("", "com.brabetix.runtimedh.b");
      myTable.put("", "");
      myTable.put("", "");
      myTable.put("", "com.borland.jdbcx.blobviewer.b");
      myTable.put("", "com.borland.jdbcx.blobviewer.d");
      myTable.put("", "com.borland.jdbcx.dbviewers.t");
      myTable.put("", "com.borland.jdbcx.dialogs.u");
      myTable.put("", "com.borland.jdbcx.dialogs.j");
      myTable.put("", "com.borland.jdbcx.dialogs.k");
      myTable.put("", "com.borland.jdbcx.dialogs.l");
      myTable.put("", "com.borland.jdbcx.metadata.u");
      myTable.put("", "com.borland.jdbcx.dialogs.b");
      myTable.put("", "com.borland.jdbcx.metadata.h");
      myTable.put("", "com.borland.jdbcx.metadata.f");
      myTable.put("", "com.borland.jdbcx.metadata.g");
      myTable.put("", "");
      myTable.put("", "com.borland.jdbcx.dbviewers.j");
      myTable.put("", "com.borland.jdbcx.dbviewers.k");
      myTable.put("", "com.borland.jdbcx.dbviewers.l");
      myTable.put("", "com.borland.jdbcx.dbviewers.v");
      myTable.put("", "com.borland.jdbcx.metadata.a");
      myTable.put("", "com.borland.jdbcx.metadata.b");
      myTable.put("", "com.borland.jdbcx.metadata.c");
      myTable.put("", "com.borland.jdbcx.metadata.v");
      myTable.put("", "com.borland.jdbcx.metadata.cb");
      myTable.put("", "com.borland.jdbcx.metadata.eb");
      myTable.put("", "com.borland.jdbcx.metadata.fb");
      myTable.put("", "com.borland.jdbcx.metadata.db");
      myTable.put("", "com.borland.jdbcx.metadata.s");
      myTable.put("", "");
      myTable.put("", "");
      myTable.put("", "com.borland.jdbcx.dbviewers.u");
      myTable.put("", "com.borland.jdbcx.metadata.x");
      myTable.put("", "com.borland.jdbcx.dialogs.d");
      myTable.put("", "com.borland.jdbcx.dialogs.e");
      myTable.put("", "com.borland.jdbcx.dialogs.f");
      myTable.put("", "com.borland.jdbcx.dialogs.g");
      myTable.put("", "com.borland.jdbcx.dialogs.h");
      myTable.put("", "com.borland.internetbeans.o");
      myTable.put("", "com.borland.jdbcx.dbviewers.d");
      myTable.put("", "com.borland.jdbcx.dbviewers.a");
      myTable.put("", "com.borland.jdbcx.sqlpanel.b");
      myTable.put("", "com.borland.jdbcx.sqlpanel.c");
      myTable.put("", "com.borland.jdbcx.sqlpanel.d");
      myTable.put("", "com.borland.jdbcx.sqlpanel.e");
      myTable.put("", "com.borland.jdbcx.sqlpanel.g");
      myTable.put("", "com.borland.jdbcx.sqlpanel.f");
      myTable.put("", "com.borland.jdbcx.dialogs.v");
      myTable.put("", "com.borland.jdbcx.dialogs.w");
      myTable.put("", "com.borland.jdbcx.dialogs.x");
      myTable.put("", "com.borland.jdbcx.metadata.i");
      myTable.put("", "com.borland.jdbcx.dbviewers.e");
      myTable.put("", "com.borland.jdbcx.dialogs.r");
      myTable.put("", "com.borland.internetbeans.b");
      myTable.put("", "");
      myTable.put("", "");
      myTable.put("", "com.borland.internetbeans.m");
      myTable.put("", "com.borland.jdbcx.sqlpanel.a");
      myTable.put("", "com.borland.jdbcx.dbregistry.a");
      myTable.put("", "com.borland.jdbcx.dialogs.c");
      myTable.put("", "com.borland.jdbcx.dialogs.y");
      myTable.put("", "com.borland.jdbcx.metadata.w");
      myTable.put("", "com.borland.jdbcx.metadata.bb");
      myTable.put("", "com.borland.jdbcx.metadata.ab");
      myTable.put("", "com.borland.jdbcx.metadata.k");
      myTable.put("", "com.borland.jdbcx.metadata.l");
      myTable.put("", "com.borland.jdbcx.metadata.m");
      myTable.put("", "com.borland.jdbcx.metadata.n");
      myTable.put("", "com.borland.jdbcx.metadata.o");
      myTable.put("", "com.borland.jdbcx.metadata.p");
      myTable.put("", "com.borland.jdbcx.metadata.q");
      myTable.put("", "com.borland.jdbcx.metadata.r");
      myTable.put("", "");
      myTable.put("", "com.borland.jdbcx.dialogs.s");
      myTable.put("", "");
      myTable.put("", "");
      myTable.put("", "com.brabetix.runtimedh.a");
      myTable.put("", "");
      myTable.put("", "com.borland.jdbcx.dialogs.m");
      myTable.put("", "com.borland.internetbeans.a");
      myTable.put("", "com.borland.internetbeans.l");
      myTable.put("", "com.borland.internetbeans.g");
      myTable.put("", "");
      myTable.put("", "com.borland.jdbcx.dbviewers.b");
      myTable.put("", "");
      myTable.put("", "com.borland.internetbeans.j");
      myTable.put("", "com.borland.jdbcx.dialogs.ab");
      myTable.put("", "com.borland.jdbcx.common.a");
      myTable.put("", "com.borland.internetbeans.n");
      myTable.put("", "com.borland.internetbeans.f");
      myTable.put("", "");
      myTable.put("", "com.borland.jdbcx.dbviewers.n");
      myTable.put("", "");
      myTable.put("", "");
      myTable.put("", "");
      myTable.put("", "");
      myTable.put("", "");
      myTable.put("", "com.borland.jdbcx.common.y");
      myTable.put("", "com.borland.jdbcx.metadata.j");
      myTable.put("", "");
      myTable.put("", "");
      myTable.put("", "");
      myTable.put("", "com.borland.jdbcx.dbpopups.c");
      myTable.put("", "com.borland.jdbcx.dbpopups.d");
      myTable.put("", "com.borland.jdbcx.dbpopups.e");
      myTable.put("", "com.borland.jdbcx.dialogs.z");
      myTable.put("", "com.borland.jdbcx.common.o");
      myTable.put("", "");
      myTable.put("", "");
      myTable.put("", "");
      myTable.put("", "com.borland.jdbcx.dbviewers.m");
      myTable.put("", "");
      myTable.put("", "com.borland.jdbcx.metadata.d");
      myTable.put("", "com.borland.jdbcx.metadata.t");
      myTable.put("", "com.borland.internetbeans.h");
      myTable.put("", "com.borland.internetbeans.i");
      myTable.put("", "com.borland.jdbcx.dbviewers.f");
      myTable.put("", "com.borland.jdbcx.dbviewers.g");
      myTable.put("", "com.borland.jdbcx.dbviewers.h");
      myTable.put("", "com.borland.jdbcx.dbviewers.i");
      myTable.put("", "");
      myTable.put("", "com.borland.jdbcx.dbviewers.c");
      myTable.put("", "com.borland.jdbcx.metadata.y");
      myTable.put("", "com.borland.jdbcx.dialogs.n");
      myTable.put("", "com.borland.jdbcx.dialogs.o");
      myTable.put("", "com.borland.jdbcx.dialogs.p");
      myTable.put("", "com.borland.jdbcx.dbpopups.a");
      myTable.put("", "com.borland.jdbcx.common.ab");
      myTable.put("", "");
      myTable.put("", "com.borland.jdbcx.dbviewers.o");
      myTable.put("", "com.borland.jdbcx.common.i");
      myTable.put("", "");
      myTable.put("", "");
      myTable.put("", "");
      myTable.put("", "");
      myTable.put("", "");
      myTable.put("", "com.borland.jdbcx.dialogs.i");
      myTable.put("", "com.borland.jdbcx.dialogs.t");
      myTable.put("", "com.borland.jdbcx.dbviewers.p");
      myTable.put("", "com.borland.jdbcx.dbviewers.q");
      myTable.put("", "com.borland.jdbcx.dbviewers.r");
      myTable.put("", "com.borland.jdbcx.dbviewers.s");
      myTable.put("", "");
      myTable.put("", "com.borland.internetbeans.c");
      myTable.put("", "com.borland.internetbeans.p");
      myTable.put("", "com.borland.jdbcx.dialogs.a");
      myTable.put("", "com.borland.internetbeans.k");
   }

   /**
     * Sets the look and feel, falling back to the mapped class name when the given
     * one cannot be loaded.
     */
   public static void loadLookAndFeel(String lafName)
         throws UnsupportedLookAndFeelException, IllegalAccessException, InstantiationException, ClassNotFoundException {
      try {
         UIManager.setLookAndFeel(lafName);

      } catch (Throwable e) {
         // Any Throwable from the first attempt lands here, runtime errors included. The key is
         // derived from the requested class name itself. If a substitute is found, exceptions from
         // the second setLookAndFeel propagate and the first failure is dropped.
         String translatedLafName = (String) myTable.get(translateKey(lafName));
         if (translatedLafName != null) {
            UIManager.setLookAndFeel(translatedLafName);

         } else {
            // With no substitute, the original failure is rethrown under its own type, so the
            // checked exceptions in the throws clause reach the caller unchanged.
            if (e instanceof ClassNotFoundException)
               throw (ClassNotFoundException) e;

            else if (e instanceof InstantiationException)
               throw (InstantiationException) e;

            else if (e instanceof IllegalAccessException)
               throw (IllegalAccessException) e;

            else if (e instanceof UnsupportedLookAndFeelException)
               throw (UnsupportedLookAndFeelException) e;

            else if (e instanceof RuntimeException)
               throw (RuntimeException) e;

            else if (e instanceof Error)
               throw (Error) e;

         }
      }
   }

   // Shifts each ASCII character above 0x0b by 11, wrapping within 7 bits, to form the table key.
   private final static String translateKey(String key) {
      // toCharArray works on a copy, so the caller's string is untouched. For example, 'a' (0x61)
      // becomes 0x6c, which is 'l', while 'z' (0x7a) gives 0x85, masked to 0x05. Characters at or
      // below 0x0b, and any above 0x7f, pass through unchanged.
      char[] keyChar = key.toCharArray();
      for (int x = (keyChar.length - 1); x >= 0; x--) {
         // (c | 0x7f) == 0x7f holds only when no bit above the low seven is set, that is when c <=
         // 0x7f.
         if (keyChar[x] > 0x0b && (keyChar[x] | 0x7f) == 0x7f) {
            keyChar[x] = (char) ((keyChar[x] + 0x0b) & 0x7f);

         }
      }
      return new String(keyChar);
   }

   /**
     * Replacement for Class.getResource() that looks in the local map table for the
     * name of the resource when it cannot be found directly.
     */
   public static URL findResource(Class clazz, String frontEndName) {
      // A null name returns null before any lookup, which also keeps charAt(0) below from being
      // reached with null.
      if (frontEndName == null)
         return null;

      // A direct hit wins; the table is consulted only when this returns null.
      URL rUrl = clazz.getResource(frontEndName);
      if (rUrl != null)
         return rUrl;

      String backEndClassName = "";
      // Only onlyClassName and fileExtension feed the rebuilt path later; nameBuffer accumulates
      // the dotted string used as the table key.
      String packageName = "";
      String onlyClassName = "";
      String fileExtension = "";
      StringBuffer nameBuffer = new StringBuffer();

      String templFrontEndName;
      // A leading slash marks an absolute path: the slash is dropped and no package prefix is
      // added. Otherwise the caller class's package becomes the prefix. For a class in the default
      // package, lastIndexOf returns -1, Math.max clamps it to 0, and the prefix is empty.
      if (frontEndName.charAt(0) == '/') {
         templFrontEndName = frontEndName.substring(1, frontEndName.length());
         packageName = "";

      } else {
         String thisClassName = clazz.getName();
         String thisPackageName = thisClassName.substring(0, Math.max(0, thisClassName.lastIndexOf('.')));
         nameBuffer.append(thisPackageName);
         templFrontEndName = frontEndName;

      }

      // The last dot splits off the extension. Example: with class app.ui.Main and "img/logo.png",
      // the key source becomes app.ui.img.logo, the extension .png, and after the step below
      // onlyClassName becomes logo. An absolute "/res/x.gif" gives res.x, because the still-empty
      // buffer gets no separating dot.
      int fileExtDotPosition = templFrontEndName.lastIndexOf('.');
      if (nameBuffer.length() > 0)
         nameBuffer.append('.');

      if (fileExtDotPosition != -1) {
         packageName = templFrontEndName.substring(0, fileExtDotPosition).replace('/', '.').replace('\\', '.');
         nameBuffer.append(packageName);
         onlyClassName = packageName;

         fileExtension = templFrontEndName.substring(fileExtDotPosition, templFrontEndName.length());

      } else {
         packageName = templFrontEndName.replace('/', '.').replace('\\', '.');
         nameBuffer.append(packageName);
         onlyClassName = packageName;

      }

      // Reuses the variable to find the last segment of the dotted path; that segment is the bare
      // file name kept for non-class resources.
      fileExtDotPosition = packageName.lastIndexOf('.');
      if (fileExtDotPosition != -1) {
         onlyClassName = packageName.substring(fileExtDotPosition + 1, packageName.length());

      }

      // The key is the translated dotted path without its extension, so a.png and a.gif in the
      // same place share one table entry.
      backEndClassName = (String) myTable.get(translateKey(nameBuffer.toString()));

      if (backEndClassName != null) {
         StringBuffer realBackEndName = new StringBuffer();
         realBackEndName.append('/');

         // A .class resource takes the whole substitute name as its path, so a.b.C becomes
         // /a/b/C.class. Other resources keep only the substitute's package directories plus the
         // original file name, so the example above maps to /a/b/logo.png.
         if (fileExtension.equals(".class")) {
            realBackEndName.append(backEndClassName.replace('.', '/'));

         } else {
            int lastPackageDotPosition = backEndClassName.lastIndexOf('.');
            if (lastPackageDotPosition != -1) {
               realBackEndName.append(backEndClassName.substring(0, lastPackageDotPosition).replace('.', '/'));
               realBackEndName.append('/');
               realBackEndName.append(onlyClassName);

            } else {
               realBackEndName.append(onlyClassName);

            }
         }
         realBackEndName.append(fileExtension);

         String strRealBackEndName = realBackEndName.toString();

         // The rebuilt path always starts with a slash, so getResource treats it as absolute
         // rather than relative to clazz's package.
         URL url = clazz.getResource(strRealBackEndName);
         if (url != null) {
            return url;

         } else {
            // On a miss, the same path is retried once with backslash separators, as
            // /a\b\logo.png; whatever that call returns, null included, is the result.
            String backSlashyFile = strRealBackEndName.substring(1, strRealBackEndName.length()).replace('/', '\\');

            url = clazz.getResource("/" + backSlashyFile);
            return url;
         }

      } else {
         // No mapping exists, and rUrl is known to be null here, so the caller gets null.
         return rUrl;

      }
   }
   

   /**
     * Replacement for Class.getMethod() that looks in the local map table
     * for the name of the method when it cannot be found directly.
     */
   public static Method findMethod(Class clazz, String frontEndMethodName, Class[] parameters) 
         throws NoSuchMethodException {
   
      try {
         // getMethod finds public methods only, inherited ones included; the fallback below uses
         // the same lookup.
         return clazz.getMethod(frontEndMethodName, parameters);
         
      } catch (NoSuchMethodException e) {
         // The key describes class, method name and parameter types, with no return type. Example:
         // app.Foo, run, {String.class} gives app.Foo/run(Ljava/lang/String;). Every parameter
         // uses the L...; form, so int.class contributes Lint;. Null entries are skipped, and a
         // null array gives ().
         StringBuffer methodDesc = new StringBuffer(clazz.getName());
         methodDesc.append('/');
         methodDesc.append(frontEndMethodName);
         methodDesc.append('(');
         if (parameters != null) {
            for (int x = 0; x < parameters.length; x++) {
               if (parameters[x] != null) {
                  methodDesc.append('L');
                  methodDesc.append(parameters[x].getName().replace('.', '/'));
                  methodDesc.append(';');
                  
               }
            }
         }
         methodDesc.append(')');
         // The substitute is a method name only. It is looked up on the same class with the same
         // parameters, and a NoSuchMethodException from that call replaces the original one.
         String translatedMethodName = (String) myTable.get(translateKey(methodDesc.toString()));
         if (translatedMethodName != null)
            return clazz.getMethod(translatedMethodName, parameters);
         else
            throw e;
      }
   }
   
   /**
    * Works like findMethod but for fields, keyed by class name, a dot and the field name, as in
    * app.Foo.count. getDeclaredField sees fields of any access declared on this class itself,
    * never inherited ones, both for the requested name and for the substitute.
    */
   public static Field findField(Class clazz, String frontEndFieldName) throws NoSuchFieldException {
   
      try {
         return clazz.getDeclaredField(frontEndFieldName);
         
      } catch (NoSuchFieldException e) {
         StringBuffer fieldDesc = new StringBuffer(clazz.getName());
         fieldDesc.append('.');
         fieldDesc.append(frontEndFieldName);
         
         String translatedFieldName = (String) myTable.get(translateKey(fieldDesc.toString()));
         if (translatedFieldName != null)
            return clazz.getDeclaredField(translatedFieldName);
         else
            throw e;
      }
   }
   
   /**
    * Class.forName(String) loads through the class loader of this resolver class and initializes
    * the class it loads. The key is the requested name itself. A substitute that also cannot be
    * loaded throws its own ClassNotFoundException instead of the first one.
    */
   public static Class findClass(String frontEndClassName) throws ClassNotFoundException {
      
      try {
         return Class.forName(frontEndClassName);
                     
      } catch (ClassNotFoundException e) {
         String backEndClassName = (String) myTable.get(translateKey(frontEndClassName));
         if (backEndClassName != null)
            return Class.forName(backEndClassName);
         else
            throw e;
      }
   }

}
