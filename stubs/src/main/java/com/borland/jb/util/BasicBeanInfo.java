/* Stand-in for the utility library's BasicBeanInfo: bean info built from tables of strings. */
package com.borland.jb.util;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class BasicBeanInfo extends SimpleBeanInfo {
    protected Class beanClass;
    /** A row a property: {name, short description, read method, write method[, editor class]}. */
    protected String[][] propertyDescriptors;
    /** Row i holds name/value pairs for property i, or null. */
    protected Object[][] propertyDescriptorAttributes;

    public PropertyDescriptor[] getPropertyDescriptors() {
        if (propertyDescriptors == null)
            return null;
        PropertyDescriptor[] result = new PropertyDescriptor[propertyDescriptors.length];
        try {
            for (int i = 0; i < propertyDescriptors.length; i++) {
                String[] row = propertyDescriptors[i];
                PropertyDescriptor pd = row[2].length() == 0 && row[3].length() == 0 ?
                        new PropertyDescriptor(row[0], beanClass) :
                        new PropertyDescriptor(row[0], beanClass, row[2], row[3]);
                pd.setShortDescription(row[1]);
                if (row.length > 4) {
                    try {
                        pd.setPropertyEditorClass(Class.forName(row[4]));
                    } catch (ClassNotFoundException e) {
                        /* the editor is a design tool's; without it the property has none */
                    }
                }
                if (propertyDescriptorAttributes != null && i < propertyDescriptorAttributes.length &&
                        propertyDescriptorAttributes[i] != null) {
                    Object[] attributes = propertyDescriptorAttributes[i];
                    for (int j = 0; j + 1 < attributes.length; j += 2)
                        pd.setValue((String)attributes[j], attributes[j + 1]);
                }
                result[i] = pd;
            }
        } catch (IntrospectionException e) {
            throw new IllegalStateException(e.toString());
        }
        return result;
    }
}
