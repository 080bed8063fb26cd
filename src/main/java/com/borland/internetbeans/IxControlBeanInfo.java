package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

public class IxControlBeanInfo extends BasicBeanInfo {
  static Class cachedClass;

  static Class loadClass(String className) {
    try {
      return Class.forName(className);

    } catch (ClassNotFoundException ex) {
      // A missing bean class is raised as an error instead of a checked exception.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  public IxControlBeanInfo() {
    // The class object is looked up once and kept in a static field.
    beanClass = cachedClass == null ? (cachedClass = loadClass("com.borland.internetbeans.IxControl")) : cachedClass;

    propertyDescriptors = new String[][] {
      {"columnName", Res.columnNameDescription, "", "", "com.borland.jbuilder.cmt.editors.ColumnNameEditor"},
      {"dataSet", Res.dataSetDescription, "", ""},
      {"pageProducer", Res.pageProducerDescription, "", ""},
      {"controlName", Res.controlNameDescription, "", "", "com.borland.jbuilder.cmt.editors.HtmlNameEditor"}
    };
  }
}
