/*
 * Describes IxHidden's four bean properties by name and Res description, the same as for IxControl
 * except that controlName takes its text from the input-specific description.
 */
package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

public class IxHiddenBeanInfo extends BasicBeanInfo {

  public IxHiddenBeanInfo() {
    beanClass = IxHidden.class;

    propertyDescriptors = new String[][] {
      {"columnName", Res.columnNameDescription, "", "", "com.borland.jbuilder.cmt.editors.ColumnNameEditor"},
      {"dataSet", Res.dataSetDescription, "", ""},
      {"pageProducer", Res.pageProducerDescription, "", ""},
      {"controlName", Res.inputControlNameDescription, "", "", "com.borland.jbuilder.cmt.editors.HtmlNameEditor"}
    };
  }
}
