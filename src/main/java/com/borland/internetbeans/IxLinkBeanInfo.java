package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

public class IxLinkBeanInfo extends BasicBeanInfo {
  static Class cachedClass;

  static Class loadClass(String className) {
    try {
      return Class.forName(className);

    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  public IxLinkBeanInfo() {
    // The class object is looked up once; a missing class is raised as NoClassDefFoundError.
    beanClass = cachedClass == null ? (cachedClass = loadClass("com.borland.internetbeans.IxLink")) : cachedClass;

    propertyDescriptors = new String[][] {
      {"columnName", Res.j, "", "", "com.borland.jbuilder.cmt.editors.ColumnNameEditor"},
      {"dataSet", Res.i, "", ""},
      {"description", Res.x, "", ""},
      {"link", Res.w, "", ""},
      {"pageProducer", Res.g, "", ""},
      {"elementId", Res.h, "", "", "com.borland.jbuilder.cmt.editors.HtmlIdEditor"}
    };
  }
}
