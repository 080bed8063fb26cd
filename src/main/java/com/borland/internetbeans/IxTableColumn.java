/*
 * Holds the settings of one table column: the index of the model column it shows, the renderers
 * for its body and header cells, the header text, a map of cell attributes and a row-start flag.
 * Each setter stores its argument as given, without checks or copies.
 */
package com.borland.internetbeans;

import java.io.Serializable;
import java.util.Map;

/**
 * Describes one column of an {@link IxTable}: its model index, renderers and attributes.
 */
public class IxTableColumn implements Serializable
{
    private boolean startsRow;
    /**
     * Null until set; the setter keeps the caller's map itself, so later changes the caller makes
     * to that map show through this column.
     */
    private Map cellAttributes;
    private IxTableCellRenderer cellRenderer;
    private IxTableCellRenderer headerRenderer;
    private String headerValue;
    private int modelIndex;

    public Map getCellAttributes()
    {
        return cellAttributes;
    }

    public void setCellAttributes(Map cellAttributes)
    {
        this.cellAttributes = cellAttributes;
    }

    public IxTableCellRenderer getCellRenderer()
    {
        return cellRenderer;
    }

    public void setCellRenderer(IxTableCellRenderer cellRenderer)
    {
        this.cellRenderer = cellRenderer;
    }

    public boolean isStartsRow()
    {
        return startsRow;
    }

    public void setStartsRow(boolean startsRow)
    {
        this.startsRow = startsRow;
    }

    public IxTableCellRenderer getHeaderRenderer()
    {
        return headerRenderer;
    }

    public void setHeaderRenderer(IxTableCellRenderer headerRenderer)
    {
        this.headerRenderer = headerRenderer;
    }

    public String getHeaderValue()
    {
        return headerValue;
    }

    public void setHeaderValue(String headerValue)
    {
        this.headerValue = headerValue;
    }

    public int getModelIndex()
    {
        return modelIndex;
    }

    public void setModelIndex(int modelIndex)
    {
        this.modelIndex = modelIndex;
    }

    /**
     * Parametrized constructor.
     * @param index Index of the corresponding column in the model.
     */
    public IxTableColumn(int index)
    {
        // Only the model index is set here; renderers, header value and attributes stay null and
        // startsRow stays false.
        setModelIndex(index);
    }
}
