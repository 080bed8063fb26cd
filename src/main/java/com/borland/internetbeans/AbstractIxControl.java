/*
 * Base for named form controls whose value is read and written through a tuple model, a data set
 * column, or a plain field. Parsed markup supplies the control name only when none is set, and any
 * value attribute from markup is dropped. Each name or form setter refreshes the page producer,
 * and getIdentifier falls back to a dollar-prefixed control name when the inherited identifier is
 * empty.
 */
package com.borland.internetbeans;

import java.util.Map;

public abstract class AbstractIxControl
    extends AbstractIxDataWidget
{

    private static final String controlPrefix = "$";

    private String controlName;
    private String formName = "";
    private int formNumber = 0;

    protected static final String VALUE_ATTRIBUTE = "value";
    protected static final String NAME_ATTRIBUTE = "name";

    public void setControlName(String name)
    {
        controlName = name;
        updatePageProducer();
    }

    public String getControlName()
    {
        return controlName;
    }

    public void setFormName(String name)
    {
        formName = name;
        updatePageProducer();
    }

    public String getFormName()
    {
        return formName;
    }

    public void setFormNumber(int number)
    {
        formNumber = number;
        updatePageProducer();
    }

    public int getFormNumber()
    {
        return formNumber;
    }

    public void setRequestParameterValue(String value)
    {
        setValue(value);
    }

    public void mergeTag(String tagName, Map attributes, boolean emptyTag)
    {
        String n;
        // The name attribute is removed from the map either way, but it replaces the control name
        // only while that is still empty, so a name set through setControlName is kept.
        if ((n = (String)attributes.remove(NAME_ATTRIBUTE)) != null &&
           controlName.length() == 0)
            controlName = n;

        attributes.remove(VALUE_ATTRIBUTE);

        super.mergeTag(tagName, attributes, emptyTag);
    }

    public String getIdentifier()
    {
        String res = super.getIdentifier();
        // Example: an inherited identifier of "" and control name "city" give "$city" on either
        // branch, since both name builders ignore the form.
        if (res.length() == 0 && controlName.length() > 0)
            res = formName.length() > 0 ?
                controlName(formName, controlName) :
                controlName(formNumber, controlName);

        return res;
    }

    public void setValue(String value)
    {
        // datasets follow the tuple model pattern instead of storing the value
        if (tupleModel == null)
        {
            if (dataSet != null && columnName != null)
                DataSetTupleModel.setStringByName(dataSet, columnName, value);
            else
                super.setValue(value);
        }
        else
        {
            // With a tuple model, a resolved ordinal is used ahead of the column name.
            if (tupleOrdinal != TupleModel.UNRESOLVED_ORDINAL)
                tupleModel.setString(tupleOrdinal, value);
            else
                tupleModel.setString(columnName, value);
        }
    }

    protected void assembleTagAttributes(OutputWrapper wrapper)
    {
        appendTagAttribute(wrapper, pairAttribute(NAME_ATTRIBUTE, getControlName()));
        // Only empty elements carry a value attribute, and the boolean-post and XY-post features
        // suppress it.
        if (isElementEmpty() &&
            !Feature.isBooleanPost(getFeatures()) &&
            !Feature.isXYPost(getFeatures()))
            appendTagAttribute(wrapper, pairAttribute(VALUE_ATTRIBUTE, getValue()));
    }

    public static String controlName(String formName, String name)
    {
        // the form name is not used in the result
        return controlPrefix + name;
    }

    public static String controlName(int formNumber, String name)
    {
        return controlPrefix + name;
    }

    public AbstractIxControl()
    {
        // Starting both names as empty strings keeps the length checks in mergeTag and
        // getIdentifier off null.
        controlName = formName = "";
    }

}
