/*
 * Describes IxLink's six bean properties, each named with a Res description; description and link
 * carry link-specific texts, and columnName and elementId also name an editor class.
 */
package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

public class IxLinkBeanInfo extends BasicBeanInfo {

  public IxLinkBeanInfo() {
    beanClass = IxLink.class;

    propertyDescriptors = new String[][] {
      {"columnName", Res.columnNameDescription, "", "", "com.borland.jbuilder.cmt.editors.ColumnNameEditor"},
      {"dataSet", Res.dataSetDescription, "", ""},
      {"description", Res.linkTextDescription, "", ""},
      {"link", Res.linkDestinationDescription, "", ""},
      {"pageProducer", Res.pageProducerDescription, "", ""},
      {"elementId", Res.elementIdDescription, "", "", "com.borland.jbuilder.cmt.editors.HtmlIdEditor"}
    };
  }
}
