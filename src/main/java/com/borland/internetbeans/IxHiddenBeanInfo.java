package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

public class IxHiddenBeanInfo extends BasicBeanInfo {
  static Class cachedClass;

  static Class loadClass(String className) {
    try {
      return Class.forName(className);

    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  public IxHiddenBeanInfo() {
    // The class object is looked up once; a missing class is raised as NoClassDefFoundError.
    beanClass = cachedClass == null ? (cachedClass = loadClass("com.borland.internetbeans.IxHidden")) : cachedClass;

    propertyDescriptors = new String[][] {
      {"columnName", Res.columnNameDescription, "", "", "com.borland.jbuilder.cmt.editors.ColumnNameEditor"},
      {"dataSet", Res.dataSetDescription, "", ""},
      {"pageProducer", Res.pageProducerDescription, "", ""},
      {"controlName", Res.inputControlNameDescription, "", "", "com.borland.jbuilder.cmt.editors.HtmlNameEditor"}
    };
  }
}
