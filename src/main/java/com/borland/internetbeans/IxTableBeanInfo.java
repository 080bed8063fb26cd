package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

public class IxTableBeanInfo extends BasicBeanInfo
{

    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    public IxTableBeanInfo()
    {
        // The class is loaded once by name and cached in ixTableClass.
        beanClass = ixTableClass == null ? (ixTableClass = loadClass("com.borland.internetbeans.IxTable")) : ixTableClass;
        // Each entry holds a property name and its description from Res; the elementId entry also
        // names an editor class.
        propertyDescriptors = (new String[][] {
            {
                "dataSet", Res.dataSetDescription, "", ""
            }, {
                "pageProducer", Res.pageProducerDescription, "", ""
            }, {
                "elementId", Res.tableElementIdDescription, "", "", "com.borland.jbuilder.cmt.editors.HtmlIdEditor"
            }, {
                "rowCount", Res.tableRowCountDescription, "", ""
            }
        });
    }

    static Class ixTableClass;
}
