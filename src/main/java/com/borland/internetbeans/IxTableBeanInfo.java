/*
 * Describes IxTable to a bean builder tool, exposing four properties with descriptions from Res;
 * the elementId entry also names a custom editor class.
 */
package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

public class IxTableBeanInfo extends BasicBeanInfo
{

    public IxTableBeanInfo()
    {
        beanClass = IxTable.class;
        propertyDescriptors = new String[][] {
            {
                "dataSet", Res.dataSetDescription, "", ""
            }, {
                "pageProducer", Res.pageProducerDescription, "", ""
            }, {
                "elementId", Res.tableElementIdDescription, "", "", "com.borland.jbuilder.cmt.editors.HtmlIdEditor"
            }, {
                "rowCount", Res.tableRowCountDescription, "", ""
            }
        };
    }

}
